package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Finds the task of the page that launched a page (its class name comes in the "launch_source"
 * extra) so that going back can return to it.
 */
public class ActivityUtils {

    /** Class name of the launching page, or null when the page was not opened from another task. */
    public static String getLaunchSource(Activity activity) {
        return activity.getIntent() != null ? activity.getIntent().getStringExtra("launch_source") : null;
    }

    /** The running task, other than this page's, whose top or base page is the launching page. */
    public static ActivityManager.RunningTaskInfo findSourceTask(Activity activity) {
        String source = getLaunchSource(activity);
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (source == null || am == null) {
            return null;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        for (int i = 0; tasks != null && i < tasks.size(); i++) {
            ActivityManager.RunningTaskInfo task = tasks.get(i);
            if (task.id != activity.getTaskId() && (isSource(task.topActivity, source) || isSource(task.baseActivity, source))) {
                return task;
            }
        }
        return null;
    }

    private static boolean isSource(ComponentName component, String source) {
        return component != null && source.equals(component.getClassName());
    }

    public static void moveToTask(Activity activity, ActivityManager.RunningTaskInfo task) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.moveTaskToFront(task.id, 0);
        }
    }
}
