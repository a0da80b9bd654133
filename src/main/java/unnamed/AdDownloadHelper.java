package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.widget.TextView;

/**
 * The download button of an ad card: what it says for the ad's app (open, download) and how the
 * download goes (status of the system download manager, 102 once installed; percent).
 */
public class AdDownloadHelper {
    public static final int STATUS_INSTALLED = 102;
    private final TextView button;

    public AdDownloadHelper(TextView button) {
        this.button = button;
    }

    public void bindAd(AdCard ad) {
        if (button != null && ad != null) {
            button.setText(isAppInstalled(ad.getPackageName(), button.getContext()) ? "打开" : "下载");
        }
    }

    public void updateProgress(int status, int progress) {
        if (button == null) {
            return;
        }
        switch (status) {
            case STATUS_INSTALLED:
                button.setText("打开");
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                button.setText("安装");
                break;
            case DownloadManager.STATUS_RUNNING:
            case DownloadManager.STATUS_PENDING:
                button.setText(progress + "%");
                break;
            case DownloadManager.STATUS_PAUSED:
                button.setText("继续");
                break;
            case DownloadManager.STATUS_FAILED:
                button.setText("重试");
                break;
            default:
                button.setText("下载");
                break;
        }
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        return AdClickTracker.isAppInstalled(packageName, context);
    }
}
