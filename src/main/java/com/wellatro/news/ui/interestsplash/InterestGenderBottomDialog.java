/*
 * Bottom sheet that asks the user to pick male or female. It opens at full screen height and
 * cannot be hidden by dragging. Building the sheet creates an InterestPresenter, registers this
 * sheet as its loading callback and starts loading interests at once. show marks the dialog as
 * shown in PopupRecord, stamps showTime and sends page-show and 3262 events. Picking a gender
 * passes 0 (male) or 1 (female) to the presenter, reports the time since show, closes the sheet
 * and opens a loading dialog with that gender's animation. Closing without a pick reports the
 * close instead.
 */
package com.wellatro.news.ui.interestsplash;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtil;
import unnamed.InterestContract;
import unnamed.InterestItem;
import unnamed.InterestPresenter;
import unnamed.AnalyticsReporter;
import unnamed.PopupRecord;
import unnamed.SplashUiConfig;
import unnamed.StatisticsEvent;
import unnamed.StatsHelper;

@NBSInstrumented
public class InterestGenderBottomDialog extends BottomSheetDialog implements View.OnClickListener, InterestContract.InterestView, InterestPresenter.LoadingCallback {

    private InterestPresenter presenter;

    /**
     * Stays 0 until show runs, so an elapsed time taken before show counts from the epoch.
     */
    private long showTime = 0;
    /**
     * Set before selectGender calls dismiss, so dismiss skips the close report. It is never reset,
     * so after a pick no later dismiss reports a close either.
     */
    private boolean genderSelected = false;

    private InterestGenderLoadingDialog loadingDialog;

    public InterestGenderBottomDialog(Context context) {
        super(context);
        initViews();
    }

    private TextView maleButton;
    private TextView femaleButton;

    private void initViews() {
        View contentView = getLayoutInflater().inflate(R.layout.interest_gender_dialog, null);
        contentView.findViewById(R.id.ivClose).setOnClickListener(this);

        contentView.findViewById(R.id.image_male).setOnClickListener(this);
        maleButton = (TextView)contentView.findViewById(R.id.button_male);
        maleButton.setOnClickListener(this);
        contentView.findViewById(R.id.image_female).setOnClickListener(this);
        femaleButton = (TextView)contentView.findViewById(R.id.button_female);
        femaleButton.setOnClickListener(this);

        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The content view's parent is the bottom sheet container only after setContentView, so
        // this line must follow it. A peek height equal to the screen height makes the sheet open
        // fully expanded.
        BottomSheetBehavior behpavior = BottomSheetBehavior.from((View)contentView.getParent());
        behpavior.setPeekHeight(DisplayUtil.getScreenHeight());
        behpavior.setHideable(false);
        if(getWindow() != null) {
            getWindow().setDimAmount(0.8f);
        }

        presenter = new InterestPresenter(this);
        presenter.setLoadingCallback(this);
        presenter.loadInterests((ArrayList<InterestItem>)null);
    }

    @Override
    public void show() {
        super.show();
        PopupRecord.getInstance().markGenderDialogShown();
        showTime = System.currentTimeMillis();

        ContentValues contentValues = new ContentValues();
        String splashUiTypeValue = SplashUiConfig.getInstance().getSplashUiType() + "";
        contentValues.put("SplashUiType", splashUiTypeValue);
        // Sends the same page id 72 and SplashUiType values that
        // BaseInterestSplashActivity.onCreate sends.
        AnalyticsReporter.reportPageShow(72, contentValues);
        StatsHelper.reportSplashUiType(getContext(), splashUiTypeValue);

        new StatisticsEvent.StatisticsBuilder(3262)
                .setPageId(17)
                .send();
    }

    /**
     * InterestContract.InterestView接口的必须被实现的没用代码。
     * @param data
     */
    @Override
    public void setData(List<InterestItem> data) {}

    @Override
    public void updateItemSelected(View v, boolean isSelected) {}
    /** End of Implementation for InterestContract.InterestView*/

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The image and the text button of each gender lead to the same call, so a tap on either
        // counts as one choice.
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;

            case R.id.image_male:
            case R.id.button_male:
                selectGender(0);
                break;
            case R.id.image_female:
            case R.id.button_female:
                selectGender(1);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Order matters: the flag is set first so the dismiss below sends no close report. Elapsed
     * time is taken before dismiss, and the loading dialog opens only after this sheet is gone.
     */
    private void selectGender(int gender) {
        genderSelected = true;
        presenter.selectGender(gender, true);
        presenter.reportGenderSelected(getElapsedTime(), getDialogTitle());
        dismiss();

        // show loading dialog.
        if(loadingDialog != null && loadingDialog.isShowing()) {
            // Any loading dialog still on screen is closed first, so at most one is kept in
            // loadingDialog.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new InterestGenderLoadingDialog(getContext(), gender);
        loadingDialog.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(!genderSelected) {
            presenter.reportDialogClosed(getElapsedTime(), getDialogTitle());
        }
    }

    private String getDialogTitle() {
        return getContext().getString(R.string.gender_interest_title);
    }

    /**
     * Milliseconds since show. For example, show at 10,000 and a tap at 13,500 gives 3,500.
     */
    private long getElapsedTime() {
        long now = System.currentTimeMillis();
        return (now-showTime);
    }

    @Override
    public void dismissLoading() {
        // Safe to call when no loading dialog exists or it was already closed. The field is
        // cleared either way, so repeated calls do nothing.
        if(loadingDialog != null) {
            if(loadingDialog.isShowing()) loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 弹框，定制，性别选择的欢迎信息。
     */
    public class InterestGenderLoadingDialog extends Dialog implements DialogInterface.OnDismissListener {
        /**
         * gender uses selectGender's codes: 0 picks the boy animation and any other value picks
         * the girl one.
         */
        protected InterestGenderLoadingDialog(Context context, int gender) {
            super(context, R.style.loading_dialog_style);
            this.gender = gender;
        }

        ImageView genderImage;
        AnimationDrawable loadingAnimation;
        int gender;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.interest_gender_dialog_loading);
            genderImage = (ImageView) this.findViewById(R.id.image);
            // The dialog listens to its own dismiss so that onDismiss can stop the animation.
            // setCancelable(false) also keeps the back key from closing it.
            setOnDismissListener(this);
            //防止点击外部
            setCancelable(false);
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            // Runs on every focus change, whether focus is gained or lost, so the image is set and
            // start is called each time. The cast requires both drawables to be animation lists.
            super.onWindowFocusChanged(hasFocus);
            if(gender == 0) {
                genderImage.setImageResource(R.drawable.boy_list);
            } else {
                genderImage.setImageResource(R.drawable.girl_list);
            }
            loadingAnimation = (AnimationDrawable)genderImage.getDrawable();
            loadingAnimation.start();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // loadingAnimation is still null if the dialog closes before its window ever changed
            // focus.
            if(loadingAnimation != null) {
                loadingAnimation.stop();
            }
        }
    }
}
