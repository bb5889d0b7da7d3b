package types;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/**
 * Stand-in for the Gson type helpers that app.reflect.TypeToken (the project's copy of Gson's
 * TypeToken) calls under this name. Each member hands on to Gson's own
 * com.google.gson.internal.$Gson$Types.
 */
public final class TypeUtils {

    private TypeUtils() {
    }

    public static Type canonicalize(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static Class<?> getRawType(Type type) {
        return $Gson$Types.getRawType(type);
    }

    public static boolean equals(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    public static String typeToString(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
