package unnamed;

import org.json.JSONObject;

/**
 * Told how a server task ended: onSuccess with the reply's JSON, or onError with the error code
 * and message. onTaskSuccess and onFailure are other names for the two; a callback overrides the
 * ones it uses.
 */
public interface TaskCallback<T> {
    default void onSuccess(T task, JSONObject json) {
        onTaskSuccess(task, json);
    }

    default void onTaskSuccess(T task, JSONObject json) {
    }

    default void onError(T task, int code, String message) {
        onFailure(task, code, message);
    }

    default void onFailure(T task, int code, String message) {
        onTaskFailed(task, code, message);
    }

    default void onTaskFailed(T task, int code, String message) {
    }
}
