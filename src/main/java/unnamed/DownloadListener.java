package unnamed;

import java.io.File;

/**
 * Progress of one download, named by its id (the url). Every callback does nothing unless
 * overridden.
 */
public interface DownloadListener {

    default void onStart(String id, long downloaded, long total, float progress) {
    }

    default void onResume(String id, long downloaded, long total, float progress) {
    }

    default void onProgress(String id, long downloaded, long total, float progress) {
    }

    default void onPause(String id) {
    }

    default void onFinish(String id, File file) {
    }

    default void onError(String id, String errorMessage) {
    }

    default void onCancel(String id) {
    }
}
