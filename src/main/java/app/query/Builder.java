/*
 * Produces a Query from a name or from a flag; both may throw IOException.
 */
package app.query;

import java.io.IOException;

import n9.Query;

public interface Builder {

    Query withText(String name) throws IOException;

    Query withFlag(boolean options) throws IOException;
}
