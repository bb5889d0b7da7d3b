/*
 * Wraps a decoded JSON object as a map from keys to values.
 */
package app.realtime;

import java.util.Map;

public final class Payload {

    public Map<String, Object> data;

    public Payload(Map<String, Object> data) {
        this.data = data;
    }
    /**
     * Returns the "data" entry cast to String. It gives null if the entry is absent and throws
     * ClassCastException if it holds another type.
     */
    public final String getData() {
        return (String)this.data.get("data");
    }


    @Override
    public final String toString() {
        return this.data.toString();
    }
}
