package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Going back from a page opened on its own (from a push, a link): if the app has another task
 * running (its main screens), that task is brought to the front instead of ending on the home
 * screen of the phone.
 */
public class TaskUtils {

    /** The tasks the system reports for the app, or null when it reports none. */
    public static List<ActivityManager.RunningTaskInfo> getTaskStack(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(10);
        return tasks == null || tasks.isEmpty() ? null : tasks;
    }

    /** Another task of the app than the activity's own, or null when there is none. */
    public static ActivityManager.RunningTaskInfo getRunningTaskInfo(Activity activity) {
        List<ActivityManager.RunningTaskInfo> tasks = getTaskStack(activity);
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (task.id != activity.getTaskId() && task.baseActivity != null
                        && activity.getPackageName().equals(task.baseActivity.getPackageName())) {
                    return task;
                }
            }
        }
        return null;
    }

    public static void moveToFront(Activity activity, ActivityManager.RunningTaskInfo task) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.moveTaskToFront(task.id, 0);
        }
    }

    public static List<ActivityManager.RunningTaskInfo> getPushTaskRecord(Activity activity) {
        return getTaskStack(activity);
    }

    public static List<ActivityManager.RunningTaskInfo> getRunningTask(Activity activity) {
        return getTaskStack(activity);
    }

    public static ActivityManager.RunningTaskInfo findTaskInfo(Activity activity) {
        return getRunningTaskInfo(activity);
    }

    public static void bringTaskToFront(Activity activity, ActivityManager.RunningTaskInfo task) {
        moveToFront(activity, task);
    }

    public static void moveTaskToFront(Activity activity, ActivityManager.RunningTaskInfo task) {
        moveToFront(activity, task);
    }
}
