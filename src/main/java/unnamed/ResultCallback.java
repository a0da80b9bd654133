package unnamed;

/**
 * Told whether a request succeeded (with its result) or failed.
 */
public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure();
}
