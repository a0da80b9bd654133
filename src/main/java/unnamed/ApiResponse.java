package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the requests: runs the blocking execute() (send() is the same) either on the caller's
 * thread or, through dispatch(), on a worker thread, and tells its listener on the main thread when
 * it is done. Its result (code and message of the response) is read through getResult() and its
 * synonyms (in RequestResult).
 */
public abstract class ApiResponse extends RequestResult {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected ApiResponseListener listener;
    private volatile boolean canceled = false;

    public ApiResponse(ApiResponseListener listener) {
        this.listener = listener;
    }

    public void setListener(ApiResponseListener listener) {
        this.listener = listener;
    }

    public ApiResponseListener getListener() {
        return listener;
    }

    /** Sends the request and reads the response; blocks the calling thread. */
    public abstract void execute() throws RequestException, RequestServerException;

    /** Sends the request on a worker thread (see dispatch()); the listener hears the result. */
    public void send() {
        dispatch();
    }

    /** Runs execute() on a worker thread, then onFinish() on the main thread (unless cancelled). */
    public void dispatch() {
        executor.execute(runAndFinish());
    }

    /** The work of one dispatch, for the worker thread that runs it (dispatch's or RequestScheduler's). */
    Runnable runAndFinish() {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!canceled) {
                            onFinish();
                        }
                    }
                });
            }
        };
    }

    /** Tells the listener that the request is done. */
    public void onFinish() {
        ApiResponseListener l = listener;
        if (l != null) {
            l.onResponse(this);
        }
    }

    /** Stops the listener from hearing the result and tells it the request was cancelled. */
    public void cancel() {
        canceled = true;
        ApiResponseListener l = listener;
        if (l != null) {
            l.onCancel();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }
}
