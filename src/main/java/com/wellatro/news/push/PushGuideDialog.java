/*
 * Decides from a JSON config whether a push guide banner is due, and shows it as a small non-modal
 * window near the bottom of the screen. shouldShowGuide picks the first entry whose HH:MM window
 * holds the current time and stores its text and start time in static fields. onCreateDialog
 * builds the window, binds that text and logs an impression. onClick logs a click and opens
 * HistoryActivity, or turns the guide off. Only shouldShowGuide sets the static fields, so it must
 * run before the dialog is created for them to hold values.
 */
package com.wellatro.news.push;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ads.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.settings.history.HistoryActivity;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DisplayUtil;
import unnamed.GlobalSettings;
import unnamed.ReportEvent;

@NBSInstrumented
public class PushGuideDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Sent as valid_time with both report events.
     */
    public static String startTime;
    public static String guideText;
    public YdTextView titleView;
    public YdImageView closeButton;

    public PushGuideDialog() {
    }

    public static PushGuideDialog newInstance() {
        PushGuideDialog dialog = new PushGuideDialog();
        return dialog;
    }

    /**
     * @param parent：root view
     */
    public final void bindViews(ViewGroup parent) {
        // The whole root is clickable, so a tap anywhere except the close button counts as
        // accepting the guide.
        parent.setOnClickListener(this);
        closeButton = (YdImageView) parent.findViewById(R.id.close_img_btn);
        closeButton.setOnClickListener(this);
        titleView = (YdTextView) parent.findViewById(R.id.title);
        if (!TextUtils.isEmpty(guideText)) {
            titleView.setText(guideText);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Guards against clicks that arrive after the fragment is detached, when getActivity
        // returns null; the exit call still pairs with the enter call.
        if (!isAdded()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Any other view opens HistoryActivity at position 1. The close button instead turns the
        // guide off in GlobalSettings.
        if (v.getId() != R.id.close_img_btn) {
            ReportEvent.Builder builder = new ReportEvent.Builder(2502);
            builder.setPage(17);
            builder.setModule(1072);
            builder.addParam("valid_time", startTime);
            builder.send();

            Intent intent = new Intent(getActivity(), HistoryActivity.class);
            Bundle extras = new Bundle();
            extras.putInt("position", 1);
            intent.putExtras(extras);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right_remain);
            this.dismiss();
        } else {
            GlobalSettings.getInstance().closePushGuide();
            this.dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses go to the activity instead of only closing the dialog.
        Dialog dialog = new Dialog(getActivity()) {//parameter could be generic Context.
            @Override
            public void onBackPressed() {
                getActivity().onBackPressed();
            }
        };
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // requestFeature must come before the setContentView below, or the window throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // Not-touch-modal with no dim keeps the screen behind usable: touches outside the
            // banner reach the activity, and nothing is darkened.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            lp.format = PixelFormat.TRANSLUCENT;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.y = DisplayUtil.dp2px(52F);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ViewGroup rootView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.dialog_push_guide, null);
        dialog.setContentView(rootView);
        if (null != window) {
            // The size is the screen width less 30dp (15dp on each side when centred) by a fixed
            // 39dp, placed 52dp above the bottom edge.
            window.setLayout(DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(30F), DisplayUtil.dp2px(39F));
        }
        bindViews(rootView);

        // Impression event 2501 is logged each time the dialog is created.
        ReportEvent.Builder builder = new ReportEvent.Builder(2501);
        builder.setPage(17);
        builder.setModule(1072);
        builder.addParam("valid_time", startTime);
        builder.send();

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        if (activity instanceof NavibarHomeActivity && !(activity.isFinishing())) {
            ((NavibarHomeActivity) activity).setPushGuideDialogShowing(false);
        }
    }

    /**
     * Guide is shown only within a configured time window, and only once a day per window.
     *
     * @return true if Dialog needs to be shown.
     */
    public static boolean shouldShowGuide() {
        // Expects an array of objects with valid_time.start_time, valid_time.end_time and text. An
        // empty or unparsable config means no guide.
        String jsonStr = GlobalSettings.getInstance().getPushGuideConfig();
        if (TextUtils.isEmpty(jsonStr)) {
            return false;
        }

        JSONArray jsonArr;
        try {
            jsonArr = new JSONArray(jsonStr);
        } catch (JSONException ex) {
            return false;
        }

        String nowDate;
        String nowTimeStr;
        Date now = new Date(System.currentTimeMillis());
        // %tF gives a yyyy-mm-dd date and %tR a zero-padded 24-hour HH:MM time, so plain string
        // comparison orders times correctly when the config uses the same form.
        nowDate = String.format("%tF", now);
        nowTimeStr = String.format("%tR", now);

        int count = jsonArr.length();
        int i = 0;
        for (; i < count; i++) {
            JSONObject timeObj = jsonArr.optJSONObject(i).optJSONObject("valid_time");
            String beginTime = "";
            String endTime = "";
            if (timeObj != null) {
                beginTime = timeObj.optString("start_time");
                endTime = timeObj.optString("end_time");
            }

            String content = jsonArr.optJSONObject(i).optString("text");

            /*
            start_time, end_time and text are all required.
            If any one of these three elements isn't valid, we'll read to next one.
             */
            if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(content)) {
                continue;
            }
            // Both ends are inclusive. At 09:30 an entry from 09:00 to 10:00 matches; at 10:01 it
            // does not.
            if (nowTimeStr.compareTo(beginTime) >= 0 && nowTimeStr.compareTo(endTime) <= 0) {
                // These are set before the shown check, so they hold the matched entry even when
                // false is returned.
                guideText = content;
                startTime = beginTime;
                String lastTime = GlobalSettings.getInstance().getPushGuideShownKey();
                // Only one key is stored: today's date plus the window's end time. A second call
                // in the same window on the same day returns false, while the next day or another
                // window shows the guide again.
                if (!TextUtils.isEmpty(lastTime) && TextUtils.equals(lastTime, nowDate + endTime)) {
                    return false;
                }

                GlobalSettings.getInstance().setPushGuideShownKey(nowDate + endTime);
                return true;
            }
        }

        return false;
    }
}
