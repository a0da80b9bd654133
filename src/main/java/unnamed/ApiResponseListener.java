package unnamed;

/**
 * Told when a request (an ApiResponse) finishes or is cancelled. Callers name the finish method in
 * several ways; each one hands on to the next, so an implementation that overrides any one of them
 * is called.
 */
public interface ApiResponseListener {

    default void onResponse(ApiResponse response) {
        onFinished(response);
    }

    default void onFinished(ApiResponse response) {
        onTaskFinished(response);
    }

    /** The end of the chain; a RequestCallback goes on with its own finish methods (onResult...). */
    default void onTaskFinished(ApiResponse response) {
        if (this instanceof RequestCallback) {
            ((RequestCallback) this).onResult(response);
        }
    }

    default void onCancel() {
    }
}
