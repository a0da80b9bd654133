package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * The tip under the channel tabs that points at the Insight channel. It shows once a run and goes
 * away when the page is left.
 */
public final class InsightTipHelper {
    public static final InsightTipHelper instance = new InsightTipHelper();
    private PopupWindow tip;
    private boolean shown;

    private InsightTipHelper() {
    }

    public void onVisible(Activity activity) {
    }

    public void onInvisible(Activity activity) {
        if (tip != null && tip.isShowing()) {
            tip.dismiss();
        }
        tip = null;
    }

    /** Shows the tip under {@code tabs} (the tip the tips manager has waiting). */
    public void showTipOnTabs(Activity activity, View root, View tabs) {
        if (shown || activity == null || activity.isFinishing() || tabs == null || tabs.getWindowToken() == null) {
            return;
        }
        shown = true;
        TextView text = new TextView(activity);
        text.setText(R.string.insight_channel_tip);
        text.setPadding(24, 12, 24, 12);
        text.setBackgroundColor(0xE6222222);
        text.setTextColor(0xFFFFFFFF);
        tip = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tip.setOutsideTouchable(true);
        tip.showAsDropDown(tabs, 0, 0, Gravity.END);
    }

    /** The same tip when none is waiting in the tips manager. */
    public void showTipOnTabsAlt(Activity activity, View root, View tabs) {
        showTipOnTabs(activity, root, tabs);
    }
}
