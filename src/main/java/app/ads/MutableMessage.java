/*
 * Message type that can produce a copy of itself through copy.
 */
package app.ads;

public interface MutableMessage extends MessageLite, Cloneable {
    MutableMessage copy();
}
