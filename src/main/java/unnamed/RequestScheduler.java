package unnamed;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs scheduled requests on a few worker threads, as ApiResponse.dispatch does (the listener is told
 * on the main thread unless cancelled); schedule answers false while the queue is full.
 */
public class RequestScheduler {
    private static final RequestScheduler instance = new RequestScheduler();

    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(64));

    public static RequestScheduler getInstance() {
        return instance;
    }

    public boolean schedule(final BaseRequest request) {
        try {
            executor.execute(request.runAndFinish());
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }
}
