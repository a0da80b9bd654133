package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs scheduled requests on a few worker threads; a request's listener is told on the main thread
 * when it is done (unless it was cancelled). schedule answers false while the queue is full.
 */
public class RequestScheduler {
    private static final RequestScheduler instance = new RequestScheduler();

    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(64));
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RequestScheduler getInstance() {
        return instance;
    }

    public boolean schedule(final BaseRequest request) {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        request.execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!request.isCanceled()) {
                                request.onFinish();
                            }
                        }
                    });
                }
            });
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }
}
