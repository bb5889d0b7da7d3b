package pusher.callbacks;

/**
 * Callback receiving a boolean result.
 */
public interface BooleanCallback {
    /**
     * Receives the boolean outcome; what true means depends on the caller.
     */
    void onResult(boolean response);

}
