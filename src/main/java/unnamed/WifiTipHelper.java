package unnamed;

import android.app.Activity;

import com.wellatro.news.ui.widgets.dialog.NoWifiPromptDialog;

/**
 * Shows the "no Wi-Fi, load images?" prompt once at a time, unless the user asked not to see it
 * again.
 */
public final class WifiTipHelper {
    private static boolean showing;

    private WifiTipHelper() {
    }

    public static void showNoWifiTip(Activity activity) {
        if (showing || activity == null || activity.isFinishing()
                || PrefsStore.getBoolean("dont_show_wifi_tip", false)) {
            return;
        }
        showing = true;
        new NoWifiPromptDialog(activity).show();
    }

    /** Called when the prompt closes. */
    public static void resetWifiTip() {
        showing = false;
    }
}
