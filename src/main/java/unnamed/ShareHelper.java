package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Sharing from a screen that may first need a Sina Weibo sign-in (request code 32973). No Weibo
 * SDK is in the build, so a sign-in result carries nothing to take over. Also shows the one-time
 * tip next to a card's toggle button.
 */
public class ShareHelper {
    private static final String TIP_KEY = "toggle_tip";

    private final Activity activity;
    private ShareListener listener;
    /** 1 when the user is logged in, 0 otherwise. */
    private int loginMode;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    public void setLoginMode(int loginMode) {
        this.loginMode = loginMode;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Shows the tip once, above the anchor at the given screen position, for 3 seconds. */
    public static void showTip(View root, View anchor, int x, int y, String docId) {
        if (root == null || anchor == null || !Preferences.getBoolean(TIP_KEY, true)) {
            return;
        }
        Preferences.putBoolean(TIP_KEY, false);
        TextView text = new TextView(root.getContext());
        text.setText("点这里可以告诉我们不喜欢的内容");
        text.setTextColor(0xffffffff);
        text.setBackgroundColor(0xcc000000);
        int pad = (int) (8 * root.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        final PopupWindow tip = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tip.setOutsideTouchable(true);
        text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        tip.showAtLocation(root, Gravity.NO_GRAVITY,
                Math.max(0, x + anchor.getWidth() - text.getMeasuredWidth()), Math.max(0, y - text.getMeasuredHeight()));
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                tip.dismiss();
            }
        }, 3000);
    }
}
