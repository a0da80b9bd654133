/*
 * Shows a centered, full-width dialog for the excitation activity that reports an exposure event
 * when constructed and a click event on each button press. If a video is playing when the dialog
 * is shown and a video type has been set, it pauses that video's presenter and records the pause,
 * so the close button can resume it. Tapping the content view opens a full-screen web page for the
 * configured excitation URL instead, and both buttons dismiss the dialog. setVideoType must be
 * called before show for the pause and resume to happen.
 */
package com.wellatro.news.excitation;

import com.wellatro.news.R;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.video.VideoManager;

import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.Logger;
import unnamed.ReportEvent;
import unnamed.ResumablePresenter;

/**
 * 激励回滚弹窗
 */
public class ExcitationRollbackDialog extends Dialog implements View.OnClickListener {

    public ImageView closeButton;
    public FrameLayout contentView;

    /**
     * Selects which presenter VideoManager pauses and resumes; while it is null, show pauses
     * nothing.
     */
    public VideoPresenterFactory.VIDEO_TYPE videoType;

    //视频是否被暂停
    public boolean pausedVideo;
    //参与激励活动
    public boolean participated;

    public ExcitationRollbackDialog(@NonNull Activity context, int themeResId, long exposureTimes, boolean participated) {
        super(context, themeResId);
        this.participated = participated;
        initView(context);

        // Exposure report; login_status comes from whether the current account is anonymous and
        // activity_status from the participated flag.
        ReportEvent.Builder builder = new ReportEvent.Builder(2501)
                .setPage(34)
                .setCard(6624)
                .setLogMeta("YD_O_1637721464157")
                .addExtra("login_status", AccountManager.getInstance().getAccount().isAnonymous() ? "not_login" : "login")
                .addExtra("activity_status", participated ? "participated" : "not_participated");
        builder.report();
    }

    /**
     * setContentView must run before the findViewById calls, which would otherwise return null and
     * make bindClickListeners fail.
     */
    public final void initView(@NonNull Activity context) {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.excitation_rollback_dialog);
        setOwnerActivity(context);

        closeButton = findViewById(R.id.close_button);
        contentView = findViewById(R.id.content_view);

        initData();
        bindClickListeners();
    }

    public final void initData() {

    }

    public final void bindClickListeners() {
        closeButton.setOnClickListener(this);
        contentView.setOnClickListener(this);
    }

    public void setVideoType(VideoPresenterFactory.VIDEO_TYPE videoType) {
        this.videoType = videoType;
    }

    @Override
    public void dismiss() {
        // Any exception thrown while dismissing is caught and dropped, so callers of dismiss never
        // see it.
        try {
            super.dismiss();
        } catch (Exception ignore) {
        }
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.close_button:
                ReportEvent.Builder builder = new ReportEvent.Builder(2502)
                        .setPage(34)
                        .setCard(6624)
                        .setLogMeta("YD_O_1637722963038")
                        .setActionSrc("close")
                        .addExtra("login_status", AccountManager.getInstance().getAccount().isAnonymous() ? "not_login" : "login")
                        .addExtra("activity_status", participated ? "participated" : "not_participated");
                builder.report();
                // Only resumes a video that show itself paused; if nothing was playing when the
                // dialog was shown, pausedVideo stays false and playback is left alone.
                if (pausedVideo) {
                    ((ResumablePresenter) VideoManager.getInstance().getPresenter(videoType)).doResume();
                }
                dismiss();
                break;
            case R.id.content_view:
                HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getOwnerActivity())
                        .setUrl(AppConfig.getInstance().getExcitationUrl())
                        .setSource("excitation")
                        .setFullScreen(true)
                        .setTitle(""));
                // builder was declared in the close_button case; switch cases share one scope, so
                // it is only reassigned here.
                builder = new ReportEvent.Builder(2502)
                        .setPage(34)
                        .setCard(6624)
                        .setLogMeta("YD_O_1637722963038")
                        .setActionSrc("open")
                        .addExtra("activity_status", participated ? "participated" : "not_participated")
                        .addExtra("login_status", AccountManager.getInstance().getAccount().isAnonymous() ? "not_login" : "login");
                builder.report();
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Applied in onCreate, after the layout exists: full width, height of the content,
        // centered, with the background dimmed to 0.8.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.8f;
        window.setAttributes(lp);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        // The dialog is shown first and the pause attempted after; a failure while pausing, such
        // as a presenter that is not a ResumablePresenter, is logged and leaves the dialog open.
        super.show();
        try {
            //视频播放态，暂停播放
            if (VideoManager.getInstance().isPlaying() &&
                    videoType != null) {
                pausedVideo = true;
                ((ResumablePresenter) VideoManager.getInstance().getPresenter(videoType)).doPause();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
