package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One step of an upload (a picture, a cover, the publish request...): it takes an input, runs
 * execute() on a worker thread, and ends with complete() (its result set) or onFail(). Callbacks,
 * told on the main thread, follow its progress (0 to 100); callbacks with a tag can be removed by
 * that tag. A cancelled task reports nothing more.
 */
public abstract class UploadTask<I, O> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Follows a task: failure, progress and success. */
    public interface UploadTaskCallback {
        void onFail(UploadTask<?, ?> task);

        void onProcess(UploadTask<?, ?> task);

        void onProgressChange(UploadTask<?, ?> task, int progress, int max);

        void onSucceed(UploadTask<?, ?> task);

        /** Names the callback so that removeCallback(tag) finds it; may be null. */
        String tag();
    }

    /** A callback that does nothing unless overridden. */
    public static class CallbackAdapter implements UploadTaskCallback {
        @Override
        public void onFail(UploadTask<?, ?> task) {
        }

        @Override
        public void onProcess(UploadTask<?, ?> task) {
        }

        @Override
        public void onProgressChange(UploadTask<?, ?> task, int progress, int max) {
        }

        @Override
        public void onSucceed(UploadTask<?, ?> task) {
        }

        @Override
        public String tag() {
            return null;
        }
    }

    public static class UploadTaskCallbackAdapter extends CallbackAdapter {
    }

    /** Callback of a single file upload (pictures of a post). */
    public interface Callback {
        void onProgress(String id, int uploadedLengthKB);

        String getFileTag(UploadTask upload, Uri pre);

        void onFailure(UploadTask upload, String fileId, int errorCode, String desc);

        void onSuccess(UploadTask upload, String fileId, String returnFileId);
    }

    private final List<UploadTaskCallback> callbacks = new CopyOnWriteArrayList<>();
    private volatile I input;
    private volatile O result;
    private volatile int progress;
    private volatile boolean started;
    private volatile boolean proceeded;
    private volatile boolean canceled;
    private volatile boolean succeed;
    private volatile boolean failed;

    /** Does the work; ends with complete() after setResult, or with onFail. Runs on a worker thread. */
    public abstract void execute();

    public String getTaskName() {
        return getClass().getSimpleName();
    }

    /** This step's share of the whole upload's progress. */
    public int getWeight() {
        return 1;
    }

    /** Whether the failure was handled here (a toast shown, say). */
    public boolean handleException(Exception e) {
        return false;
    }

    public void setInput(I input) {
        this.input = input;
    }

    public I getInput() {
        return input;
    }

    protected void setResult(O result) {
        this.result = result;
    }

    public O getResult() {
        return result;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCallback(UploadTaskCallback callback) {
        callbacks.clear();
        addCallback(callback);
    }

    public void addCallback(UploadTaskCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** Removes the callbacks whose tag is the given one. */
    public void removeCallback(String tag) {
        for (UploadTaskCallback callback : callbacks) {
            if (tag != null && tag.equals(callback.tag())) {
                callbacks.remove(callback);
            }
        }
    }

    /** The screen with that tag goes away: its callbacks stop hearing the task. */
    public void pause(String tag) {
        removeCallback(tag);
    }

    public void start() {
        if (started || canceled) {
            return;
        }
        started = true;
        onPrepared();
        proceed();
    }

    /** Called when the task starts, before execute() is scheduled. */
    public void onPrepared() {
    }

    /** Schedules execute() once on a worker thread. */
    public void proceed() {
        if (proceeded || canceled) {
            return;
        }
        proceeded = true;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    execute();
                } catch (Exception e) {
                    onFail(e);
                }
            }
        });
    }

    public void cancel() {
        canceled = true;
    }

    /** Makes the task startable again (to retry it): not started, failed, succeeded nor cancelled. */
    protected void resetState() {
        started = false;
        proceeded = false;
        canceled = false;
        succeed = false;
        failed = false;
        progress = 0;
    }

    protected void updateProgress(final int value) {
        progress = value;
        if (canceled) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (UploadTaskCallback callback : callbacks) {
                    callback.onProcess(UploadTask.this);
                    callback.onProgressChange(UploadTask.this, value, 100);
                }
            }
        });
    }

    /** The task ended well: its result is set. */
    protected void complete() {
        succeed = true;
        progress = 100;
        if (canceled) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (UploadTaskCallback callback : callbacks) {
                    callback.onSucceed(UploadTask.this);
                }
            }
        });
    }

    /** The task failed; e (maybe null) is offered to handleException first. */
    public void onFail(Exception e) {
        failed = true;
        if (e != null) {
            handleException(e);
        }
        if (canceled) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (UploadTaskCallback callback : callbacks) {
                    callback.onFail(UploadTask.this);
                }
            }
        });
    }
}
