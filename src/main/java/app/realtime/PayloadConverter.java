/*
 * Gson deserializer that turns any JSON element into a Payload by reading it as a Map with its own
 * Gson instance, ignoring the requested type and context.
 */
package app.realtime;

import com.google.gson.internal.Primitives;

import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

public final class PayloadConverter implements JsonDeserializer<Payload> {

    public final Gson jsonMapper = new Gson();

    @Override
    public final Payload deserialize(JsonElement element, java.lang.reflect.Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        Class type = Map.class;
        Gson mapper = this.jsonMapper;
        // JsonTreeReader walks the already-parsed element tree, so the JSON is mapped without
        // being turned back into text.
        Object parsed = mapper.fromJson(new com.google.gson.internal.bind.JsonTreeReader(element), type);
        // Cast through the registered wrapper type if there is one, else through the requested type
        Class wrapperType = Primitives.wrap(type);
        return new Payload((Map)(wrapperType != null ? wrapperType : type).cast(parsed));
    }
}
