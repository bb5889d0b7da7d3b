/*
 * Builds a lookup table, once at class load, from MethodKind ordinals to small case numbers for
 * switch statements.
 */
package app.ads;

// Maps BaseMessage.MethodKind ordinals to switch case labels.
public final class EnumOrdinalMap {
    public static final int[] map;

    static {
        // Sized by the count of MethodKind values; slots not assigned below stay 0. For example,
        // ordinal 3 maps to 1 and ordinal 0 maps to 6.
        int[] values = new int[BaseMessage.MethodKind.all().length];
        map = values;
        try {
            values[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
