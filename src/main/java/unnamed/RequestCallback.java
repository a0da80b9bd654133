package unnamed;

/**
 * Told when a request finishes or is cancelled. Callers name the finish method in several ways;
 * each one hands on to the next (ending in the ApiResponseListener ones), so an implementation
 * that overrides any one of them is called.
 */
public interface RequestCallback extends ApiResponseListener {

    default void onResult(RequestResult result) {
        onFinished(result);
    }

    default void onFinished(RequestResult result) {
        onResponse(result);
    }

    default void onResponse(RequestResult result) {
        onFinish(result);
    }

    default void onFinish(RequestResult result) {
        onComplete(result);
    }

    default void onComplete(RequestResult result) {
        if (result instanceof BaseJSONObjectRequest) {
            onTaskComplete((BaseJSONObjectRequest) result);
        } else if (result instanceof ApiResponse) {
            onResponse((ApiResponse) result);
        }
    }

    /** Ends in the ApiResponseListener methods, for implementations that override those. */
    default void onTaskComplete(BaseJSONObjectRequest request) {
        onResponse((ApiResponse) request);
    }

    default void onCancel() {
    }
}
