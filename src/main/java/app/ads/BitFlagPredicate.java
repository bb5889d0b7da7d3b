/*
 * Shared singleton check that accepts a small fixed range of int values.
 */
package app.ads;

public final class BitFlagPredicate implements ValueVerifier {
    public static final BitFlagPredicate INSTANCE = new BitFlagPredicate();

    // Accepts only the values 0 to 6.
    @Override
    public final boolean check(int i) {
        int value;
        switch (i) {
            case 0:
                value = 1;
                break;
            case 1:
                value = 2;
                break;
            case 2:
                value = 3;
                break;
            case 3:
                value = 4;
                break;
            case 4:
                value = 5;
                break;
            case 5:
                value = 6;
                break;
            case 6:
                value = 7;
                break;
            default:
                value = 0;
                break;
        }
        // Cases 0 to 6 pick the nonzero values 1 to 7 and the default picks 0; for example 3 gives
        // 4, so true, while 7 or -1 give 0, so false.
        return value != 0;
    }
}
