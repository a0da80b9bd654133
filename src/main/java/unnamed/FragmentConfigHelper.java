package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Settings the navigation group pages share: whether the tab strip follows scrolling and reports
 * its red points (only the home group), the last chosen channel tab, and the tip shown under the
 * top bar.
 */
public final class FragmentConfigHelper {
    private static final Map<Activity, PopupWindow> topTips = new WeakHashMap<>();
    private static boolean enabled = true;
    private static int channelPosition = -1;
    private static boolean paused;

    private FragmentConfigHelper() {
    }

    public static void setEnabled(boolean on) { enabled = on; }
    public static void setFlag(boolean on) { setEnabled(on); }
    public static void setTopBarEnabled(boolean on) { setEnabled(on); }
    public static void setNaviGroupFlag(boolean on) { setEnabled(on); }
    public static boolean isScrollTrackingEnabled() { return enabled; }
    public static boolean shouldReportRedPoint() { return enabled; }

    /** While the hot channel page is paused no top tip shows, and the ones shown go away. */
    public static void onPause() {
        paused = true;
        for (Activity activity : new java.util.ArrayList<>(topTips.keySet())) {
            dismissTopTip(activity);
        }
    }

    public static void onResume() {
        paused = false;
    }

    public static boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    public static void saveChannelPosition(int position) { channelPosition = position; }
    public static void recordPageSelected(int position) { saveChannelPosition(position); }

    /**
     * Shows the tip for tab {@code tabPosition} at height {@code y} of the window; false when the
     * page can't show it (paused, finishing, not attached) or one is already shown.
     */
    public static boolean showTopTip(Activity activity, View root, int tabPosition, int y) {
        if (paused || activity == null || activity.isFinishing() || root == null || root.getWindowToken() == null
                || topTips.containsKey(activity)) {
            return false;
        }
        TextView text = new TextView(activity);
        text.setText(R.string.navi_top_tip);
        text.setPadding(24, 12, 24, 12);
        text.setBackgroundColor(0xE6222222);
        text.setTextColor(0xFFFFFFFF);
        PopupWindow tip = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tip.showAtLocation(root, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
        topTips.put(activity, tip);
        return true;
    }

    public static void dismissTopTip(Activity activity) {
        PopupWindow tip = activity == null ? null : topTips.remove(activity);
        if (tip != null && tip.isShowing()) {
            tip.dismiss();
        }
    }
}
