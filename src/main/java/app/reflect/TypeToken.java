package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.internal.$Gson$Types;

/**
 * Represents a generic type {@code T}. Forces clients to create a subclass of this
 * class which enables retrieval the type information even at runtime.
 *
 * <p>For example, to create a type literal for {@code List<String>}, you can create an empty anonymous inner class:
 *
 * <p>{@code TypeToken<List<String>> list = new TypeToken<List<String>>() {};}
 */
public class TypeToken<T>
{

    /**
     * The raw (Class) type of this type.
     */
    public final Class<? super T> rawType;
    public final Type type;

    /**
     * Cached hashCode for the type.
     */
    public final int cachedHash;

    /**
     * Constructs a new type literal. Derives represented class from type parameter.
     *
     * <p>Clients create an empty anonymous subclass. Doing so embeds the type parameter in the anonymous class's type hierarchy so we can reconstitute it at runtime
     * despite erasure.
     */
    @SuppressWarnings("unchecked")
    public TypeToken()
    {
        // This only works through a subclass, because the type argument is stored on the
        // subclass's generic superclass.
        Type superClass = getClass().getGenericSuperclass();

        // A subclass without a type argument, or TypeToken itself, yields a plain Class with
        // nothing to read, so it is rejected.
        if (superClass instanceof Class)
        {
            throw new RuntimeException("Missing type parameter.");
        }

        ParameterizedType parameterized = (ParameterizedType) superClass;
        // The canonical form is kept so that equals, hashCode and rawType all work from the same
        // value.
        type = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        // The hash is computed once. The type is final, so the hash cannot go stale.
        cachedHash = type.hashCode();
    }

    /**
     * Constructs a type literal manually.
     */
    @SuppressWarnings("unchecked")
    public TypeToken(Type type)
    {
        if (type == null)
        {
            throw new NullPointerException();
        }
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.cachedHash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o)
    {
        // Equality depends only on type, so two different subclasses for the same type are equal
        // and share the cached hash.
        return o instanceof TypeToken
                && $Gson$Types.equals(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode()
    {
        return this.cachedHash;
    }

    @Override
    public final String toString()
    {
        return $Gson$Types.typeToString(type);
    }

}
