/*
 * Class initialization sets ZERO to 0 and constructs one NullOutputStream that is not kept.
 */
package app.streams;

public final class NullOutputStreamHolder {
    public static final int ZERO;

    static {
        ZERO = 0;
        new NullOutputStream();
    }
}
