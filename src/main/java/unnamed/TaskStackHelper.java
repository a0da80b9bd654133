package unnamed;

import android.app.Activity;
import android.app.ActivityManager;

import java.util.List;

/**
 * The same task switching as TaskUtils, under the names the search page uses.
 */
public class TaskStackHelper {

    public static List<ActivityManager.RunningTaskInfo> getTaskHandle(Activity activity) {
        return TaskUtils.getTaskStack(activity);
    }

    public static ActivityManager.RunningTaskInfo getRunningTask(Activity activity) {
        return TaskUtils.getRunningTaskInfo(activity);
    }

    public static void moveTaskToFront(Activity activity, ActivityManager.RunningTaskInfo task) {
        TaskUtils.moveToFront(activity, task);
    }
}
