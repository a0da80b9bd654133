/*
 * Shows a floating tip near the bottom of the screen with the pending update message from app
 * config; tapping it opens the message list, and the close icon just dismisses it. create()
 * returns null unless the config holds non-empty content, the popup manager allows a popup, and no
 * splash, guide or dialog is showing. Otherwise it copies the content into static fields, clears
 * it from config, records the tip and returns a new dialog. onCreateDialog builds a non-modal
 * window and bindViews wires the views. onResume renders the text and registers a night-mode
 * receiver, which onPause unregisters.
 */
package com.wellatro.news.ui.message.presentation.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bun.miitmdid.R;
import com.wellatro.customwidgets.textview.ShrinkTextView2BackUp;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdImageView;

import unnamed.AppConfig2;
import unnamed.AppStateManager;
import unnamed.CommentTextHelper;
import unnamed.DensityUtils;
import unnamed.EmojiTextFormatter;
import unnamed.ReceiverHelper;
import unnamed.ReportEvent;
import unnamed.ThemeManager;
import unnamed.UpdateInfo;

public class MessageUpdateTipsDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Assumes hasUpdateMessage already passed, since content is dereferenced without a check.
     */
    public static void loadUpdateMessage() {
        updateContent = AppConfig2.getInstance().getUpdateInfo().content;

        // Any occurrence of the "#gif#" marker routes the text through the GIF formatter in
        // updateText. The flag is static and is set here for each loaded message.
        if (updateContent.indexOf("#gif#") != -1) {
            isGif = true;
        } else {
            isGif = false;
        }

        // Runs only after the content has been copied into updateContent, which updateText renders
        // from later.
        AppConfig2.getInstance().clearUpdateInfo();
    }

    /**
     * Theme last applied to the background. The receiver and onResume compare it with ThemeManager
     * so the background is redrawn only when the theme has actually changed.
     */
    public boolean nightMode;
    public View backgroundView;
    public TextView detailText;
    public ShrinkTextView2BackUp messageText;
    public YdImageView closeIcon;

    /**
     * Static, so every instance renders the message most recently loaded by loadUpdateMessage.
     */
    public static String updateContent;
    public static boolean isGif = false;

    /**
     * Becomes true only at the end of bindViews. Until then, the receiver ignores broadcasts,
     * because backgroundView is not yet bound.
     */
    public boolean ready = false;

    public NightModeReceiver nightModeReceiver = null;

    public class NightModeReceiver extends BroadcastReceiver {
        private NightModeReceiver() {
        }

        public void register(Context context) {
            IntentFilter nightModeSwitch = new IntentFilter("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH");
            ReceiverHelper.register(context, this, nightModeSwitch);
        }

        public void unregister(Context context) {
            ReceiverHelper.unregister(context, this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ready && nightMode != ThemeManager.getInstance().isNightMode()) {
                updateBackground();
            }
        }
    }

    public MessageUpdateTipsDialog() {
    }

    /**
     * Every condition must hold. One splash, guide or dialog showing is enough to block the tip.
     */
    public static boolean canShowTips() {
        return PopupTipsManager.getInstance().canShowPopup()
                && !AppStateManager.getInstance().isShowingSplash()
                && !AppStateManager.getInstance().isShowingGuide()
                && !AppStateManager.getInstance().isShowingDialog();
    }

    public static boolean hasUpdateMessage() {
        UpdateInfo updateInfo = AppConfig2.getInstance().getUpdateInfo();
        return updateInfo != null && !TextUtils.isEmpty(updateInfo.content);
    }

    /**
     * Callers must handle null. The checks run before loading, so a refused tip leaves the config
     * content in place, and the tip is recorded only when a dialog is actually returned.
     */
    public static MessageUpdateTipsDialog create() {
        if (!hasUpdateMessage() ||
                !canShowTips()) {
            return null;
        }
        loadUpdateMessage();
        PopupTipsManager.getInstance().recordTipShown(PopupTipsManager.TIPS_POS.HomePage);
        return new MessageUpdateTipsDialog();
    }

    /**
     * Clears the header flag only when hosted by a NavibarHomeActivity that is not finishing.
     * Called from both onCancel and onDismiss.
     */
    public final void setNavibarTipsInactive() {
        Activity a = getActivity();
        if (a instanceof NavibarHomeActivity && !a.isFinishing()) {
            PopupTipsManager.getInstance().setHeaderShown(false);
        }
    }

    /**
     * The report event is sent even when the activity is gone or finishing; only the launch is
     * skipped. The list is opened with the type taken from the current update info.
     */
    public void openMessageList() {
        new ReportEvent.Builder(2502).setSource(1000).send();
        Activity a = getActivity();
        if (a != null && !a.isFinishing()) {
            Intent intent = MessageListActivity.generateLaunchIntent(a, AppConfig2.getInstance().getUpdateInfo().type);
            a.startActivity(intent);
            a.overridePendingTransition(2130772038, 2130772050);
        }
    }

    /**
     * Must run after the content view is set. updateBackground needs backgroundView, and ready is
     * set last so the receiver never touches views before they exist.
     */
    public final void bindViews(ViewGroup root) {
        backgroundView = root.findViewById(2131362863);
        closeIcon = (YdImageView) root.findViewById(2131362677);
        messageText = (ShrinkTextView2BackUp) root.findViewById(R.id.message);
        detailText = (TextView) root.findViewById(2131364384);
        // Caps the message at two lines, with a coloured highlight suffix styled by the three
        // lines below.
        messageText.setMaxLines(2);
        messageText.setHighlightText("详情 >>");
        messageText.setHightlightColor(getResources().getColor(2131100553));
        messageText.setHightLightTextSize(DensityUtils.dp2px(14.0F));
        root.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        updateBackground();
        ready = true;
    }

    public void reportShown() {
        new ReportEvent.Builder(2301).setSource(1000).send();
    }

    /**
     * Exactly one of the two text views is visible. GIF messages pass through the emoji formatter
     * and then the GIF formatter into detailText; other messages get the emoji formatter only,
     * into messageText.
     */
    public void updateText() {
        if (isGif) {
            messageText.setVisibility(View.GONE);
            detailText.setVisibility(View.VISIBLE);
            detailText.setText(CommentTextHelper.formatGif((String) EmojiTextFormatter.format(updateContent, detailText.getTextSize()), detailText.getTextSize()));
        } else {
            detailText.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(EmojiTextFormatter.format(updateContent, messageText.getTextSize()));
        }
    }

    /**
     * Records the theme before choosing a drawable, so later comparisons use the state just
     * applied.
     */
    public final void updateBackground() {
        nightMode = ThemeManager.getInstance().isNightMode();
        if (nightMode) {
            backgroundView.setBackgroundDrawable(getResources().getDrawable(2131231327));
        } else {
            backgroundView.setBackgroundDrawable(getResources().getDrawable(2131231330));
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        setNavibarTipsInactive();
        super.onCancel(dialog);
    }

    @Override
    public void onClick(View v) {
        // A tap on the root, or on anything other than the close icon, opens the list. Every click
        // then dismisses the dialog.
        if (v.getId() != 2131362677) {
            openMessageList();
        }
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back is passed to the host activity's onBackPressed and consumed. When there is no
        // activity, the key falls through to the default handling.
        Dialog dialog = new Dialog(getActivity()) {
            @Override
            public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
                if (getActivity() == null) {
                    return super.onKeyDown(keyCode, event);
                }
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().onBackPressed();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }

            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                // Dismisses on an outside touch but still passes the event on to super.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                }
                return super.onTouchEvent(event);
            }
        };
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            // requestFeature has to be called before setContentView, which is why the window is
            // set up first.
            window.requestFeature(Window.FEATURE_NO_TITLE);

            // NOT_TOUCH_MODAL lets touches outside the tip reach the activity beneath it.
            // WATCH_OUTSIDE_TOUCH delivers ACTION_OUTSIDE, which the onTouchEvent override uses to
            // dismiss.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

            window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            wlp.format = PixelFormat.TRANSLUCENT;
            wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // Raises the tip 52 dp above the bottom edge, given the bottom gravity set just above.
            wlp.y = DensityUtils.dp2px(52.0F);

            window.setAttributes(wlp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        final ViewGroup root = (ViewGroup) getActivity().getLayoutInflater().inflate(2131559737, null);
        dialog.setContentView(root);
        if (window != null) {
            // Applied after setContentView. The width is the screen width minus 22 dp; for
            // example, on a 1080 px screen where dp2px(22) is 66, the tip is 1014 px wide.
            window.setLayout(DensityUtils.getScreenWidth() - DensityUtils.dp2px(22.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        bindViews(root);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        setNavibarTipsInactive();
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver created by the matching onResume; each resume builds a fresh
        // one.
        nightModeReceiver.unregister(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Catches theme changes made while paused, since no receiver is registered during that
        // time.
        if (ThemeManager.getInstance().isNightMode() != nightMode) {
            updateBackground();
        }
        updateText();
        nightModeReceiver = new NightModeReceiver();
        nightModeReceiver.register(getActivity());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Runs after super.show, so the shown event follows the show request.
        reportShown();
    }
}
