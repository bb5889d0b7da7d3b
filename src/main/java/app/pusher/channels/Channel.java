/*
 * Base realtime channel that validates its name against the private and public prefix rules and
 * holds its subscription state and error listener. It also owns a Gson instance set up with a
 * PayloadConverter for Payload values. ChannelManager and SubscribeTask drive it through
 * Subscribable and call setState as the subscription progresses. Reaching SUBSCRIBED posts a
 * listener callback onto the shared TaskExecutors.
 */
package app.pusher.channels;

import app.gson.Gson;
import app.gson.GsonBuilder;
import app.gson.InstanceCreator;
import app.gson.JsonSerializer;
import app.gson.TypeAdapter;
import app.gsonbind.BuiltinTypeAdapter;
import app.gsonbind.TreeTypeAdapter;
import app.gsonbind.TypeAdapters;
import app.gsonbind.TypeTokenAdapterFactory;
import app.pusher.TaskExecutors;
import app.realtime.ConnectionState;
import app.realtime.ErrorListener;
import app.realtime.Payload;
import app.realtime.PayloadConverter;
import app.reflect.TypeToken;
import app.text.Strings;

import java.util.ArrayList;
import java.util.HashMap;

public class Channel implements Subscribable {
    public final String channelName;
    public ErrorListener listener;
    public final HashMap eventBindings = new HashMap<>();
    /**
     * Volatile because SubscribeTask calls setState from executor tasks while other threads may
     * read the state.
     */
    public volatile ConnectionState state = ConnectionState.INITIAL;
    public final Object lock = new Object();
    public final TaskExecutors executor;
    public final Gson serializer;

    public Channel(String str, TaskExecutors taskExecutors) {
        PayloadConverter mPayloadConverter = new PayloadConverter();
        GsonBuilder gsonBuilder = new GsonBuilder();
        boolean isSerializer = (Object) mPayloadConverter instanceof JsonSerializer;

        // The converter is registered in each role it implements: as an instance creator, through
        // a tree-adapter factory for Payload, and as a direct type adapter.
        if ((Object) mPayloadConverter instanceof InstanceCreator) {
            gsonBuilder.instanceCreators.put(Payload.class, (InstanceCreator) (Object) mPayloadConverter);
        }

        ArrayList arrayList = gsonBuilder.factories;
        TypeToken<Payload> t = new TypeToken<Payload>(Payload.class);
        // This factory is added unconditionally, unlike the two registrations guarded by
        // instanceof checks.
        arrayList.add(new TreeTypeAdapter.SingleTypeFactory(mPayloadConverter,
                t,t.type == t.rawType
        ));

        if ((Object) mPayloadConverter instanceof TypeAdapter) {
            ArrayList arrayList2 = gsonBuilder.factories;
            TypeToken<Payload> token = new TypeToken<Payload>(Payload.class);
            TypeAdapter deserializer = (TypeAdapter) (Object) mPayloadConverter;
            BuiltinTypeAdapter builtin = TypeAdapters.BUILTIN;
            arrayList2.add(new TypeTokenAdapterFactory(token, deserializer));
        }
        this.serializer = gsonBuilder.create();


        if (str == null) {
            throw new IllegalArgumentException("Cannot subscribe to a channel with a null name");
        }
            // A private channel's name must start with "private-"; a public channel's name must
            // not start with "private-" or "presence-".
            for (String str2 : this instanceof PrivateChannel ? new String[]{"^(?!private-).*"} : new String[]{"^private-.*", "^presence-.*"}) {
                // The patterns describe invalid names. For a PrivateChannel, "chat" matches the
                // lookahead and throws, while "private-chat" passes. For a plain Channel,
                // "presence-room" matches the second pattern and throws.
                if (str.matches(str2)) {
                    throw new IllegalArgumentException(Strings.concat("Channel name ", str, " is invalid. Private channel names must start with \"private-\" and presence channel names must start with \"presence-\""));
                }
            }
            // The final fields are assigned only after every check passes, so no instance exists
            // with a rejected name.
            this.channelName = str;
            this.executor = taskExecutors;
    }

    @Override
    public final int compareTo(Subscribable other){
        // Orders by name alone, so two channels with equal names compare as equal even if their
        // types differ.
        return this.channelName.compareTo(other.getName());
    }

    @Override
    public final void setState(ConnectionState connectionState) {
        this.state = connectionState;
        if (connectionState == ConnectionState.SUBSCRIBED && this.listener != null) {
            // The callback runs later on the executor and reads listener again at that point; the
            // null check here only decides whether to post.
            executor.post((Runnable) new Runnable() {
                @Override
                public final void run() {
                    Channel.this.listener.onWarning(Channel.this.channelName);
                }
            });
        }
    }

    // Not supported by this channel type.
    @Override
    public String buildSubscribeMessage() {
        // SubscribeTask calls this and catches only AuthorizationException, so on a plain Channel
        // this Error escapes the task.
        throw new AbstractMethodError();
    }

    // Not supported by this channel type.
    @Override
    public void dispatchEvent(String str, String str2) {
        throw new AbstractMethodError();
    }

    @Override
    public final String getName() {
        return this.channelName;
    }

    @Override
    public final ErrorListener getListener() {
        return this.listener;
    }
}
