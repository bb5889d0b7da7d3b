/*
 * Produces a Query from an int, an object, a long or a boolean, each paired with a name; every
 * method may throw IOException.
 */
package app.query;

import java.io.IOException;

import n9.Query;

public interface BuilderFactory {

    Query withInt(int value, String name) throws IOException;

    Query withObject(Object obj, String name) throws IOException;

    Query withLong(long value, String name) throws IOException;

    Query withFlag(String name, boolean options) throws IOException;
}
