/*
 * Shows a dismissible banner that asks the user to turn on push notifications. setShow makes it
 * visible, records the display in AppSettings and logs an exposure event with the caller's source.
 * Closing or enabling hides it and logs a distinct event tagged with the same source. Enabling
 * sends the user to system settings through GoNotificationListener when system notifications are
 * off, and turns on and saves the in-app push switch when it is off.
 */
package com.wellatro.news.ui.newsmain;

import com.wellatro.news.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.push.YdPushUtil;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AppSettings;
import unnamed.PushConfigManager;
import unnamed.PushDispatcher;
import unnamed.PushSwitch;
import unnamed.ReportEvent;
import unnamed.ToastUtil;

public class NewsPushGuideView extends YdConstraintLayout implements View.OnClickListener {

    private YdImageView closeView;
    private YdTextView enableButton;

    private GoNotificationListener goNotificationListener;
    /**
     * Kept from setShow so the hide events carry the same source; it stays "" if the banner is
     * hidden without being shown.
     */
    private String pushSource = "";

    /**
     * Shared by all three constructors; inflates into this layout and wires both clickable views.
     */
    private void init() {
        inflate(getContext(), R.layout.news_push_guide_layout, this);
        closeView = findViewById(R.id.close);
        enableButton = findViewById(R.id.text_right);
        closeView.setOnClickListener(this);
        enableButton.setOnClickListener(this);
    }

    public NewsPushGuideView(Context context) {
        super(context);
        init();
    }

    public NewsPushGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsPushGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setShow(String source) {
        setVisibility(VISIBLE);
        AppSettings.getInstance().recordPushGuideShown();
        pushSource = source;
        new ReportEvent.Builder(1905)
                .page(6514)
                .addExtra("type", "HotArticle")
                .source(pushSource)
                .submit();
    }

    /**
     * Closing logs event 1906 and enabling logs 1904, both with the same page, type and source as
     * the exposure event.
     */
    private void setGone(boolean close) {
        setVisibility(GONE);
        new ReportEvent.Builder(close ? 1906 : 1904)
                .page(6514)
                .addExtra("type", "HotArticle")
                .source(pushSource)
                .submit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                setGone(true);
                break;
            case R.id.text_right:
                // Called only when system-level notifications are off, so the listener must be set
                // before this click; the banner hides either way.
                if (!YdPushUtil.areNotificationsEnabled2()) {
                    goNotificationListener.onGoNotification();
                }

                // When the in-app switch is already on, nothing changes and no toast appears.
                // Otherwise the switch is enabled, mirrored to AppSettings, dispatched when the
                // push channel is "xiaomiPush", and then saved.
                if (!PushSwitch.getInstance().isEnabled()) {
                    PushSwitch.getInstance().setEnabled(true);
                    AppSettings.getInstance().setPushSwitch(true);
                    if (TextUtils.equals("xiaomiPush", PushConfigManager.getInstance().getPushChannel())) {
                        new PushDispatcher(null).dispatch();
                    }

                    PushSwitch.getInstance().save();
                    ToastUtil.showToast("成功开启推送提醒", true);
                }

                setGone(false);
                break;
            default:
                break;
        }
    }

    public void setGoNotificationListener(GoNotificationListener goNotificationListener) {
        this.goNotificationListener = goNotificationListener;
    }

    /**
     * Lets the host open the system notification settings, which this view does not do itself.
     */
    public interface GoNotificationListener {
        void onGoNotification();
    }

}
