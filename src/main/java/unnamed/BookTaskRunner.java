package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the reader's book loading tasks one after another off the main thread.
 */
public class BookTaskRunner {

    public static final BookTaskRunner INSTANCE = new BookTaskRunner();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static BookTaskRunner getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
