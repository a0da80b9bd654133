package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * The app's tasks: list them, find the one behind the current task, bring one to the front.
 */
public class ActivityTaskUtil {

    @SuppressWarnings("deprecation")
    public static List<ActivityManager.RunningTaskInfo> getRunningTasks(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager == null ? null : manager.getRunningTasks(2);
    }

    /**
     * The task right behind the current one, or null when there is none.
     */
    public static ActivityManager.RunningTaskInfo getLastTaskInfo(Context context) {
        List<ActivityManager.RunningTaskInfo> tasks = getRunningTasks(context);
        return tasks != null && tasks.size() > 1 ? tasks.get(1) : null;
    }

    public static void moveToTask(Context context, ActivityManager.RunningTaskInfo task) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && task != null) {
            manager.moveTaskToFront(task.id, 0);
        }
    }
}
