/*
 * Mutable holder for a single string value that callers may read and replace.
 */
package app.media;

public final class Token {
    public String value;

    public Token(String value) {
        this.value = value;
    }

}
