package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.List;

/**
 * Whether a deep link, once handled, leaves the user in a task of the app that holds the home
 * screen (opened normally, or under a pushed screen), so it need not open the home screen again.
 */
public class NavigationHelper {

    public static boolean isNormalTaskRunning(Activity activity) {
        return hasHomeTask(activity);
    }

    public static boolean isPushTaskRunning(Activity activity) {
        return hasHomeTask(activity);
    }

    private static boolean hasHomeTask(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            ComponentName base = task.getTaskInfo().baseActivity;
            if (base != null && NavibarHomeActivity.class.getName().equals(base.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
