/*
 * Shows a slim, translucent strip near the bottom of the screen that asks the user to turn on push
 * reminders, and acts on the tap. onCreateDialog builds a non-modal window so touches outside it
 * reach the window behind, inflates the layout and hands it to bindViews, which routes taps on the
 * container and the close view to onClick. The close view only reports and dismisses. Any other
 * tap may first open the system notification settings, then turns the in-app push switch on when
 * system notifications are allowed, syncs it and reports. The static statSource is shared by all
 * instances and attached to both reports.
 */
package com.wellatro.news.push;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.media.R;

import com.wellatro.news.lockscreen.permission.PermissionSettingUtil;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AppSettings;
import unnamed.DensityUtils;
import unnamed.PushConfigManager;
import unnamed.PushDispatcher;
import unnamed.PushSwitch;
import unnamed.ReportEvent;
import unnamed.ToastUtil;

public class NewChannelPushGuideDialog extends DialogFragment implements View.OnClickListener {
    public YdImageView closeButton;
    public YdTextView titleView;
    public YdTextView confirmView;
    /**
     * Nothing in this class assigns it, so reports carry whatever value was last stored, or null.
     */
    public static String statSource;

    /**
     * The container gets the listener too, so a tap anywhere on the strip other than the close
     * view takes the enable path in onClick.
     */
    public final void bindViews(ViewGroup viewGroup) {
        viewGroup.setOnClickListener(this);

        closeButton = viewGroup.findViewById(2131362677);
        closeButton.setOnClickListener(this);

        titleView = viewGroup.findViewById(R.id.title);
        confirmView = viewGroup.findViewById(2131362384);
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks once the fragment is no longer attached to an activity.
        if (!isAdded()) {
            return;
        }
        int id = v.getId();
        if (id == 2131362677) {
            new ReportEvent.Builder(1906).page(6514).addCustomParam("type", "SelfAddChannel").source(statSource).submit();
            dismiss();
        } else {

            // If notifications are blocked at system level, the user is sent to the settings
            // screen and the flag records that it was opened; any exception there is swallowed so
            // the rest of the click still runs.
            if (!YdPushUtil.areNotificationsEnabled2()) {
                // 去打开通知栏权限
                try {
                    if (getActivity() != null) {
                        PermissionSettingUtil.GoNotificationSetting(getActivity());
                        AppSettings.getInstance().setOpenedNotificationSetting(true);
                    }
                } catch (Exception e) {
                }
            }

            // Captured before any change so the later check can tell a switch that was already on
            // from one turned on by this click.
            boolean pushWasEnabled = PushSwitch.getInstance().isPushEnabled();
            // For example, with the switch off and system notifications still blocked, nothing is
            // enabled and the dialog just closes.
            if (pushWasEnabled || !YdPushUtil.areNotificationsEnabled2()) {
                dismiss();
            } else {
                // 同意开启推送服务
                PushSwitch.getInstance().setPushEnabled(true);
                AppSettings.getInstance().setPushEnabledByUser(true);
                String pushServiceProvider = PushConfigManager.getInstance().getPushProvider();
                // Only this provider value triggers the extra dispatch before the setting is
                // synced.
                if (TextUtils.equals("xiaomiPush", pushServiceProvider)) {
                    new PushDispatcher(null).dispatch();
                }
                PushSwitch.getInstance().syncPushSetting();
                ToastUtil.showToast("成功开启推送提醒", true);
                dismiss();
            }
            // Covers the case where the switch was already on and notifications are allowed, so
            // the user still sees the success toast.
            if (pushWasEnabled && YdPushUtil.areNotificationsEnabled2() && PushSwitch.getInstance().isPushEnabled()) {
                ToastUtil.showToast("成功开启推送提醒", true);
                dismiss();
            }
            // Reported for every tap other than the close view, whatever the outcome above.
            new ReportEvent.Builder(1904).page(6514).addCustomParam("type", "SelfAddChannel").source(statSource).submit();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A back press on the dialog is forwarded to the host activity instead of only cancelling
        // the dialog.
        final Dialog dialog = new Dialog(getActivity()) {
            @Override
            public void onBackPressed() {
                getActivity().onBackPressed();
            }
        };

        final Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // requestFeature has to run before setContentView below, or the window rejects it.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // 窗口外的触摸事件交给后面的窗口处理
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            // 一些窗口状态的清除
            window.clearFlags(
                    // 默认会调暗屏幕的背景，可以通过该标志不调暗窗口后面的背景
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND
            );
            // 默认是不透明
            lp.format = PixelFormat.TRANSLUCENT;
            // 默认是中间显示
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // With bottom gravity this offset lifts the strip 52 dp above the bottom edge.
            lp.y = DensityUtils.dp2px(52.0f);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View container = getActivity().getLayoutInflater().inflate(2131559941, null);
        dialog.setContentView(container);

        if (window != null) {
            // Width is the screen width minus 30 dp; for example, on a 360 dp wide screen the
            // strip is 330 dp wide and 39 dp tall.
            window.setLayout(DensityUtils.getScreenWidth() - DensityUtils.dp2px(30.0f), DensityUtils.dp2px(39.0f));
        }

        bindViews((ViewGroup) container);

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        if (activity instanceof NavibarHomeActivity) {
            if (!activity.isFinishing()) {
            }
        }
    }

}
