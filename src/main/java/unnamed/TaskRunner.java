package unnamed;

import com.torbedor.iReader.app.IreaderApplication;

/**
 * Runs work in the background.
 */
public class TaskRunner {

    public static void execute(Runnable task) {
        IreaderApplication.getInstance().execute(task);
    }
}
