package unnamed;

import java.io.File;

/**
 * Hears a download: start, progress, finish, error, cancel and pause of the file with the given
 * id (usually its url), or the result of a request (onResult). Every method is optional.
 */
public interface DownloadCallback<T> {

    default void onStart(String id, long totalBytes, long downloadBytes, float progress) {
    }

    default void onProgress(String id, long totalBytes, long downloadBytes, float progress) {
    }

    default void onFinish(String id, File file) {
    }

    default void onError(String id, String message) {
    }

    default void onCancel(String id) {
    }

    default void onPause(String id) {
    }

    default void onResult(T result) {
    }
}
