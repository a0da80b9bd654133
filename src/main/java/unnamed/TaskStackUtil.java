/*
 * Gives several pages' own names to TaskUtils' task lookups and to moving a task to the front.
 * Every method only forwards its activity (and task) to TaskUtils, so its results, nulls included,
 * are TaskUtils'.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;

import java.util.List;

/**
 * The same task switching as TaskUtils, under the names some pages use.
 */
public class TaskStackUtil {

    public static List<ActivityManager.RunningTaskInfo> getCurrentTaskInfo(Activity activity) {
        return TaskUtils.getTaskStack(activity);
    }

    /**
     * Returns the whole task list from TaskUtils.getTaskStack, the same as getCurrentTaskInfo.
     */
    public static List<ActivityManager.RunningTaskInfo> getTopActivity(Activity activity) {
        return TaskUtils.getTaskStack(activity);
    }

    /**
     * Returns the same as getRunningTaskInfo: the first listed task of the app other than the
     * activity's own, or null.
     */
    public static ActivityManager.RunningTaskInfo getPreviousTaskInfo(Activity activity) {
        return TaskUtils.getRunningTaskInfo(activity);
    }

    public static ActivityManager.RunningTaskInfo getRunningTaskInfo(Activity activity) {
        return TaskUtils.getRunningTaskInfo(activity);
    }

    public static void moveTaskToFront(Activity activity, ActivityManager.RunningTaskInfo task) {
        TaskUtils.moveToFront(activity, task);
    }

    public static void moveToFront(Activity activity, ActivityManager.RunningTaskInfo task) {
        TaskUtils.moveToFront(activity, task);
    }
}
