/*
 * Channel subclass for names that begin with "private-". The Channel constructor checks instanceof
 * PrivateChannel and rejects any other name. It also keeps its connection and authorizer, plus a
 * mutable authData field.
 */
package app.pusher.channels;

import app.auth.Authorizer;
import app.gson.Gson;
import app.pusher.TaskExecutors;
import app.realtime.NamedChannel;
import app.transport.Connection;

public class PrivateChannel extends Channel implements NamedChannel {
    public static final Gson MAPPER = new Gson();
    public String authData;
    public final Connection connection;
    public final Authorizer authorizer;

    public PrivateChannel(Connection connection2, String str, Authorizer authorizer2, TaskExecutors taskExecutors) {
        super(str, taskExecutors);
        this.connection = connection2;
        this.authorizer = authorizer2;
    }
}
