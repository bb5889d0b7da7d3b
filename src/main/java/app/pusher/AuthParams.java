/*
 * Holds the channel name, socket id and extra fields for a channel authorization request, and
 * renders them as a URL-encoded form body.
 */
package app.pusher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

public final class AuthParams {
    public String channelName;
    public HashMap params = new HashMap();
    public String socketId;

    /**
     * Builds "channel_name=...&socket_id=..." and then appends each extra field. Values are
     * URL-encoded as UTF-8, but extra keys are appended as they are, in HashMap order. For channel
     * "a b" and socket "1.2" the result is "channel_name=a+b&socket_id=1.2".
     */
    public final String toQueryString() {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            stringBuffer.append("channel_name=");
            stringBuffer.append(URLEncoder.encode(this.channelName, "UTF-8"));
            stringBuffer.append("&socket_id=");
            stringBuffer.append(URLEncoder.encode(this.socketId, "UTF-8"));
            for (String key : (Set<String>) this.params.keySet()) {
                stringBuffer.append("&");
                stringBuffer.append(key);
                stringBuffer.append("=");
                stringBuffer.append(URLEncoder.encode((String) this.params.get(key), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }
}
