package unnamed;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.HipuService;

/**
 * When the background tasks are due (RefreshThrottle's tasks and intervals), and starting one now.
 */
public class FetchScheduler extends RefreshThrottle {

    /** Whether the task is due (or forced). */
    public static boolean isFlagSet(Task task, boolean force) {
        return isDue(task, force);
    }

    /** The task has just run. */
    public static void clearFlag(Task task) {
        markRun(task);
    }

    /** Runs the task in the background service now (fetching pushes). */
    public static void schedule(Task task) {
        if (task == Task.RECV_PUSH) {
            Context context = HipuApplication.getInstance().getApplicationContext();
            Intent intent = new Intent(context, HipuService.class);
            intent.putExtra("service_type", 80);
            try {
                context.startService(intent);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}
