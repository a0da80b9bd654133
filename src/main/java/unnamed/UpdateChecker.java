/*
 * check sends a ClientVersionRequest and compares the returned versionCode with the installed one.
 * It then reports the result to the listener, shows the update dialog or the up-to-date toast, and
 * fires the finish callbacks. The Callback constructor always allows the dialog. The
 * UpdateListener constructor lets the caller turn it off. When the request is cancelled, no
 * comparison is made and only the cancel and finish notices are sent.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Asks the server for the latest client version and, when it is newer than the installed one,
 * offers it in a dialog whose button opens the download url. A manual check also says when the
 * app is up to date.
 */
public class UpdateChecker {

    public interface Callback {
        void onCheckFinished();

        void onCheckCancelled();
    }

    /**
     * The calls come as onCheckStart, onCheckResult, onCheckFinish. On cancellation only
     * onCheckStart and onCheckFinish are called.
     */
    public interface UpdateListener {
        void onCheckStart();

        void onCheckResult(boolean isUpdate, String changeLog, int versionCode);

        void onCheckFinish();
    }

    /** Progress of downloading a new version. */
    public interface DownloadUiListener {
        void onStart(boolean isFromPopup);

        void onDownloadProgress(int progress, boolean isFromPopup);

        void onPause(boolean isFromPopup);

        void onDownloadSucceeded(String file, boolean isFromPopup);

        void onDownloadFailed(boolean isFromPopup);
    }

    private final Activity activity;
    private final Callback callback;
    private final UpdateListener listener;
    /**
     * When set, a check that finds no update shows a toast.
     */
    private final boolean manual;
    private final boolean showDialog;

    public UpdateChecker(Activity activity, Callback callback, boolean manual) {
        this.activity = activity;
        this.callback = callback;
        this.listener = null;
        this.manual = manual;
        this.showDialog = true;
    }

    public UpdateChecker(Activity activity, UpdateListener listener, boolean manual, boolean showDialog) {
        this.activity = activity;
        this.callback = null;
        this.listener = listener;
        this.manual = manual;
        this.showDialog = showDialog;
    }

    public void start() {
        check();
    }

    public void check() {
        if (listener != null) {
            listener.onCheckStart();
        }
        new ClientVersionRequest(new ApiResponseListener() {
            @Override
            public void onTaskFinished(ApiResponse response) {
                // The listener gets back the request it was passed to, so the cast reads that
                // request's answer.
                onChecked(((ClientVersionRequest) response).getLatestVersion());
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCheckCancelled();
                }
                if (listener != null) {
                    listener.onCheckFinish();
                }
            }
        }).dispatch();
    }

    /**
     * Falls back to 0 when the package is not found, so any positive server version then counts as
     * newer.
     */
    private int installedVersion() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void onChecked(ClientVersion latest) {
        // For example, server 120 against installed 118 is an update, an equal version is not, and
        // a null answer is not.
        boolean isUpdate = latest != null && latest.versionCode > installedVersion();
        if (listener != null) {
            // The change log and version code are passed only for an update; otherwise they are
            // null and 0.
            listener.onCheckResult(isUpdate, isUpdate ? latest.changeLog : null, isUpdate ? latest.versionCode : 0);
        }
        // No dialog or toast is shown on an activity that is closing, but the finish callbacks
        // below still run.
        if (!activity.isFinishing()) {
            if (isUpdate && showDialog) {
                offer(latest);
            } else if (!isUpdate && manual) {
                ToastUtil.showToast("已是最新版本", true);
            }
        }
        if (callback != null) {
            callback.onCheckFinished();
        }
        if (listener != null) {
            listener.onCheckFinish();
        }
    }

    private void offer(final ClientVersion latest) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + latest.versionName)
                .setMessage(latest.changeLog)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    // With an empty url the button only closes the dialog.
                    if (!TextUtils.isEmpty(latest.url)) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(latest.url)));
                        } catch (ActivityNotFoundException e) {
                            ToastUtil.showToast("无法打开下载地址", false);
                        }
                    }
                })
                .show();
    }
}
