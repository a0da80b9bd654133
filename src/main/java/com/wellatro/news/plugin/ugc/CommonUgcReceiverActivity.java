/*
 * Concrete receiver that routes a publish by the video's shape. Landscape and square videos, and a
 * null info, are uploaded at once behind a loading dialog. On success the activity relaunches
 * itself without animation, shows a toast and finishes; on failure it only closes the dialog.
 * Portrait videos are queued for upload and the app jumps to a fixed home group, using the
 * after-login selector when the publish followed login or binding.
 */
package com.wellatro.news.plugin.ugc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

import java.util.HashMap;

import unnamed.ActivityStack;
import unnamed.HomeChannelSelector;
import unnamed.Logger2;
import unnamed.ToastUtil;
import unnamed.UploadManager;
import unnamed.UploadTask;

public class CommonUgcReceiverActivity extends BaseUgcReceiverActivity {
    /**
     * Held so that closeLoadingDialog can dismiss it. It is null whenever no dialog is tracked.
     */
    private YdLoadingDialog dialog;

    private void handleHorizontalVideo(PublishVideoInfo info, HashMap<String, Object> extraInfo) {
        showLoadingDialog(this);
        UploadManager.getInstance().upload(info, extraInfo, null, new UploadTask.UploadTaskCallbackAdapter() {
            @Override
            public void onFail(UploadTask<?, ?> task) {
                super.onFail(task);
                CommonUgcReceiverActivity.this.closeLoadingDialog();
            }

            @Override
            public void onSucceed(UploadTask<?, ?> task) {
                // Starts a new instance of this same activity class with the transition set to
                // zero, and only then finishes the current instance.
                Intent intent = new Intent(CommonUgcReceiverActivity.this, CommonUgcReceiverActivity.class);
                CommonUgcReceiverActivity.this.overridePendingTransition(0, 0);
                CommonUgcReceiverActivity.this.startActivity(intent);

                CommonUgcReceiverActivity.this.closeLoadingDialog();
                CommonUgcReceiverActivity.this.finish();
                ToastUtil.show(2131821217, true);
            }
        });
    }

    /**
     * Any failure while dismissing is caught and logged. The field is cleared even when the dialog
     * had already stopped showing.
     */
    private void closeLoadingDialog() {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void publishInner(PublishVideoInfo info, HashMap<String, Object> extraInfo, boolean fromLoginOrBind) {
        if (info != null) {
            // Width at least equal to height counts as horizontal. For example, 1920x1080 and
            // 720x720 are uploaded immediately, while 720x1280 is queued.
            if (info.getWidth() >= info.getHeight()) {
                handleHorizontalVideo(info, extraInfo);
            } else {
                handleVerticalVideo(info, extraInfo, fromLoginOrBind);
            }
        } else {
            handleHorizontalVideo(info, extraInfo);
        }
    }

    private void showLoadingDialog(Context context) {
        // Closing first keeps at most one dialog tracked by this activity.
        closeLoadingDialog();
        // The dialog is attached to the top activity in ActivityStack. If there is none, or it has
        // no window, nothing is shown and dialog stays null.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null && activity.getWindow() != null) {
            dialog = new YdLoadingDialog(activity);
            dialog.setLoadingText("正在发布...");
            dialog.show();
        }
    }

    private void handleVerticalVideo(PublishVideoInfo info, HashMap<String, Object> extraInfo, boolean fromLoginOrBind) {
        // Unlike handleHorizontalVideo, this only enqueues the upload, so no dialog or upload
        // callbacks are involved.
        UploadManager.getInstance().enqueue(info, extraInfo);
        if (fromLoginOrBind) {
            HomeChannelSelector.getInstance().selectAfterLogin("g184", "v33616");
        } else {
            HomeChannelSelector.getInstance().select("g184", "v33616");
        }
        NavibarHomeActivity.launchToGroup(this, "g184", "v33616", false, true, false);
    }

}
