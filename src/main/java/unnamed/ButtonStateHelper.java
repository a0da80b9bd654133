package unnamed;

import android.content.Context;
import android.widget.TextView;

/**
 * The download button of an app ad: "打开" when the app is installed, the percent while it
 * downloads, else "下载".
 */
public class ButtonStateHelper {
    private final TextView button;

    public ButtonStateHelper(TextView button) {
        this.button = button;
    }

    public void bind(AdCard ad) {
        Context context = button.getContext();
        button.setText(AdClickTracker.isAppInstalled(ad.getPackageName(), context) ? "打开" : "下载");
    }

    public void updateProgress(int progress, int total) {
        if (total <= 0) {
            return;
        }
        if (progress >= total) {
            button.setText("安装");
        } else {
            button.setText(progress * 100 / total + "%");
        }
    }
}
