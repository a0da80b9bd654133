/*
 * A deprecated bottom sheet for picking interests. show() blocks popup tips on the home page,
 * records that the interest dialog was shown and stamps the start time. It also sends three show
 * reports tagged with the splash UI type. dismiss() lifts the home-page block and, unless
 * hasSubmitted is set, goes on to read the elapsed time and tip text. Item selection is drawn by
 * swapping text colour and background, and setData hands the presenter and this listener to the
 * InterestView adapter. A nested loading dialog pulses three dots in a staggered wave.
 */
package com.wellatro.news.ui.interestsplash;

import com.wellatro.news.R;
import android.app.Dialog;
import android.content.Context;
import android.content.ContentValues;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wellatro.news.data.InterestBean;
import com.wellatro.news.ui.interestsplash.view.InterestView;
import com.wellatro.news.util.PopupTipsManager;

import java.util.List;

import unnamed.EventTracker;
import unnamed.InterestPresenter;
import unnamed.SplashUiConfig;
import unnamed.AnalyticsReporter;
import unnamed.InterestClickListener;
import unnamed.InterestDataManager;
import unnamed.ReportEvent;
import unnamed.DensityUtils;
import unnamed.PluginManager;

@Deprecated
public class InterestBottomDialog extends BottomSheetDialog implements View.OnClickListener, InterestClickListener {
    public InterestView interestView;
    /**
     * Set in show() and read by getElapsedTime(); it is 0 until the first show.
     */
    public long startTime;
    public TextView textView;
    public InterestPresenter presenter;
    /**
     * When true, dismiss returns right after lifting the home-page block.
     */
    public boolean hasSubmitted;

    protected InterestBottomDialog() {
        super(null, 0);
    }

    @Override
    public void show() {
        super.show();
        // Paired with setHomePageBlocked(false) in dismiss, so the block is on only while this
        // sheet is up.
        PopupTipsManager.getInstance().setHomePageBlocked(true);
        InterestDataManager.getInstance().markInterestDialogShown();
        this.startTime = System.currentTimeMillis();
        ContentValues contentValues = new ContentValues();
        // The UI type becomes a string by concatenation, e.g. type 2 gives "2". The same string
        // goes to both the analytics content values and the event tracker.
        String uiTypeStr = "" + PluginManager.getInstance().getPlugin(SplashUiConfig.class).getUiType();
        contentValues.put("SplashUiType", uiTypeStr);
        AnalyticsReporter.reportEvent(72, contentValues);
        EventTracker.trackInterestShow(getContext(), uiTypeStr);
        new ReportEvent.Builder(3213).setPageId(17).submit();
    }

    /**
     * Reads a string resource from the dialog's context; only dismiss calls it.
     */
    public final String getTipText() {
        return getContext().getString(2131821288);
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, and the home-page block is cleared whether or not a submission
        // happened.
        super.dismiss();
        PopupTipsManager.getInstance().setHomePageBlocked(false);
        if (this.hasSubmitted) {
            return;
        }
        getElapsedTime();
        getTipText();
        throw null;
    }

    @Override
    public void onClick(View view) {
        // Only two view ids are handled and other clicks are ignored; the first id simply
        // dismisses the sheet.
        switch (view.getId()) {
            case 2131363957: {
                dismiss();
                break;
            }
            case 2131365935: {
                throw null;
            }
        }
    }

    /**
     * Selected items get white_a90 text with interest_item_bg_solid; unselected items get text_G
     * with interest_item_bg_no.
     */
    @Override
    public void updateItemSelected(View view, boolean isSelected) {
        ((TextView) view).setTextColor(getContext().getResources().getColor(isSelected ? R.color.white_a90 : R.color.text_G));
        view.setBackgroundDrawable(getContext().getResources().getDrawable(isSelected ? R.drawable.interest_item_bg_solid : R.drawable.interest_item_bg_no));
    }

    /**
     * The list argument is not used; the adapter is built from the presenter and this click
     * listener instead.
     */
    @Override
    public void setData(List<InterestBean> selection) {
        this.interestView.setupAdapter(this.presenter, this);
    }

    /**
     * Milliseconds since show(). Before any show, startTime is 0, so the result equals the current
     * epoch time.
     */
    public final long getElapsedTime() {
        return System.currentTimeMillis() - this.startTime;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the outer sheet. dot1–dot3
     * must be assigned before show or dismiss, because both dereference them.
     */
    public class InterestLoadingDialog extends Dialog {
        public View dot1;
        public View dot2;
        public View dot3;

        protected InterestLoadingDialog(Context context) {
            super(context);
        }

        @Override
        public void dismiss() {
            // After the dialog closes, each dot's running animation is cancelled; otherwise the
            // endlessly repeating pulses would keep going.
            super.dismiss();
            if (this.dot1.getAnimation() != null) {
                this.dot1.getAnimation().cancel();
            }
            if (this.dot2.getAnimation() != null) {
                this.dot2.getAnimation().cancel();
            }
            if (this.dot3.getAnimation() != null) {
                this.dot3.getAnimation().cancel();
            }
        }

        @Override
        public void show() {
            super.show();
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // A full-width strip 40dp tall.
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = DensityUtils.dp2px(40.0f);
                window.setAttributes(params);
                // The window gets a white_t1 background after being resized to the strip.
                window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.white_t1)));
            }
            // Start offsets of 0, 250 and 500 ms against a 500 ms duration. dot2 begins half a
            // cycle after dot1 and dot3 a full cycle after, which produces a wave.
            AlphaAnimation animation1 = new PulseAnimation();
            animation1.setStartOffset(0L);
            this.dot1.startAnimation(animation1);
            AlphaAnimation animation2 = new PulseAnimation();
            animation2.setStartOffset(250L);
            this.dot2.startAnimation(animation2);
            AlphaAnimation animation3 = new PulseAnimation();
            animation3.setStartOffset(500L);
            this.dot3.startAnimation(animation3);
        }

        /**
         * Alpha runs 0.6 → 0.3 over 500 ms. Repeat mode 2 is Animation.REVERSE and count -1 is
         * INFINITE, so it fades back and forth until dismiss cancels it.
         */
        public class PulseAnimation extends AlphaAnimation {
            public PulseAnimation() {
                super(0.6f, 0.3f);
                this.setRepeatMode(2);
                this.setRepeatCount(-1);
                this.setDuration(500L);
            }
        }
    }
}
