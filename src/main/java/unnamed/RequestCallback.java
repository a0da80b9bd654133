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
        }
    }

    /** The end of the chain; ApiResponse.onFinish calls the ApiResponseListener methods first. */
    default void onTaskComplete(BaseJSONObjectRequest request) {
    }

    default void onCancel() {
    }
}
