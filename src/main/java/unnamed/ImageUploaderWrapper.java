/*
 * Starts one upload per picture through the shared task manager and keeps each task under its info
 * id until it succeeds, fails or is cancelled. The callbacks write progress, url and status into
 * the same info object and hand it to the listener.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The pictures of the paike page being uploaded, by id, so they can be cancelled. */
public class ImageUploaderWrapper {
    private static final ImageUploaderWrapper INSTANCE = new ImageUploaderWrapper();
    /**
     * Holds only tasks that haven't ended; putting an id that is already present replaces its
     * entry.
     */
    private final Map<String, UploadTask<?, ?>> tasks = new ConcurrentHashMap<>();

    public static ImageUploaderWrapper getInstance() {
        return INSTANCE;
    }

    /** Uploads the picture of info; progress and the end (status, url) go to listener. */
    public void upload(final UploadInfo info, UploadConfig config, String token, final UploadListener listener) {
        final FileUploadTask task = new FileUploadTask(config, token, info.localPath);
        // The task is registered before it starts, so cancel can reach it from the first moment.
        tasks.put(info.id, task);
        task.setCallback(new UploadTask.CallbackAdapter() {
            @Override
            public void onProgressChange(UploadTask<?, ?> t, int progress, int max) {
                info.progress = progress;
                listener.updateProgress(info);
            }

            @Override
            public void onSucceed(UploadTask<?, ?> t) {
                tasks.remove(info.id);
                info.url = task.getResult();
                // Success sets progress to 100 whatever the last reported value was.
                info.progress = 100;
                info.status = com.wellatro.news.paikeupload.data.PaiKeUploadStatus.SUCCESS;
                listener.updateResult(info);
            }

            @Override
            public void onFail(UploadTask<?, ?> t) {
                tasks.remove(info.id);
                info.status = com.wellatro.news.paikeupload.data.PaiKeUploadStatus.FAILED;
                listener.updateResult(info);
            }
        });
        UploadTaskManager.getInstance().start(task);
    }

    public void cancel(String id) {
        // Removing the entry first means a later success or failure callback finds nothing to
        // remove; an unknown id does nothing.
        UploadTask<?, ?> task = tasks.remove(id);
        if (task != null) {
            task.cancel();
        }
    }

    public void cancelAll() {
        for (UploadTask<?, ?> task : tasks.values()) {
            task.cancel();
        }
        tasks.clear();
    }
}
