package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The upload tasks running now, so that leaving a screen can cancel them all. */
public class UploadTaskManager {
    private static final UploadTaskManager INSTANCE = new UploadTaskManager();
    private final List<UploadTask<?, ?>> tasks = new CopyOnWriteArrayList<>();

    public static UploadTaskManager getInstance() {
        return INSTANCE;
    }

    /** Starts the task and keeps it until it ends. */
    public void start(final UploadTask<?, ?> task) {
        tasks.add(task);
        task.addCallback(new UploadTask.CallbackAdapter() {
            @Override
            public void onFail(UploadTask<?, ?> t) {
                tasks.remove(t);
            }

            @Override
            public void onSucceed(UploadTask<?, ?> t) {
                tasks.remove(t);
            }
        });
        task.start();
    }

    public void cancelAll() {
        for (UploadTask<?, ?> task : tasks) {
            task.cancel();
        }
        tasks.clear();
    }
}
