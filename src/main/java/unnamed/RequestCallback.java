package unnamed;

/**
 * Told when a request finishes or is cancelled. Callers name the finish method in several ways;
 * each one hands on to the next, so an implementation that overrides any one of them is called.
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
        Object request = result;
        if (request instanceof BaseJSONObjectRequest) {
            onTaskComplete((BaseJSONObjectRequest) request);
        }
    }

    default void onTaskComplete(BaseJSONObjectRequest request) {
    }

    default void onCancel() {
    }
}
