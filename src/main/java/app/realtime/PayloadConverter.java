package app.realtime;

import ba.r_2;

import java.util.Map;

import z9.j_2;
import z9.n_2;
import z9.o;

public final class PayloadConverter implements n_2<Payload> {

    public final j_2 jsonMapper = new j_2();

    @Override
    public final Payload a(o element) {
        Class type = Map.class;
        j_2 mapper = this.jsonMapper;
        // The element is always read as a Map.
        Object parsed = mapper.b(new ca.e_2(element), type);
        // Cast through the registered wrapper type if there is one, else through the requested type
        Class wrapperType = r_2.a.get(type);
        // Class.cast throws ClassCastException if the parsed value is not of that type.
        return new Payload((Map)(wrapperType != null ? wrapperType : type).cast(parsed));
    }
}
