package app.cast;

/**
 * Callback receiving an integer value.
 */
public interface IntCallback {

    /**
     * Handle a result.
     * @param result the result.
     */
    void onResult(int result);
}
