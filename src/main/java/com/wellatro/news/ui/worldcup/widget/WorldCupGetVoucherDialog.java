/*
 * A dialog where the user types a code to claim a voucher. Confirm first makes a guest log in and
 * submits only after a successful login; other users submit at once. submitVoucher sends the
 * trimmed input. On success it opens a result web page, posts a sticky VoucherSuccessEvent and
 * dismisses. On failure it shows an error tip and shakes the input. The rules link opens a web
 * page in the in-app web view, and the close button dismisses.
 */
package com.wellatro.news.ui.worldcup.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.nightmode.widget.YdEditText;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;

import unnamed.VoucherRequest;
import unnamed.UserManager;
import unnamed.RequestResult;
import unnamed.RequestCallback;
import unnamed.LoginSource;
import unnamed.LoginCallback;
import unnamed.VoucherSuccessEvent;
import unnamed.StatisticsEvent;

@NBSInstrumented
public class WorldCupGetVoucherDialog extends Dialog implements View.OnClickListener {
    private YdEditText inputView;
    private YdTextView confirmView;
    private YdTextView rulesView;
    private ImageView closeView;
    private YdTextView wrongTipsView;
    private Context context;

    public WorldCupGetVoucherDialog(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The window background is made transparent so the layout's own shape shows, and the area
     * behind the dialog is dimmed to 80%.
     */
    private void initView(Context context) {
        this.context = context;
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0.8f);
        }
        // Touching outside does not close the dialog. The close button, a successful submit or
        // back are the ways out.
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_world_cup_get_voucher);
        inputView = (YdEditText) findViewById(R.id.etInput);
        confirmView = (YdTextView) findViewById(R.id.tvConfirm);
        rulesView = (YdTextView) findViewById(R.id.tvRules);
        closeView = (ImageView) findViewById(R.id.ivClose);
        wrongTipsView = (YdTextView) findViewById(R.id.tvWrongTips);

        confirmView.setOnClickListener(this);
        rulesView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        // INVISIBLE keeps the tip's space reserved, so showing it after a failed submit does not
        // shift the layout.
        wrongTipsView.setVisibility(View.INVISIBLE);

        new StatisticsEvent.StatisticsBuilder(2301)
                .page(17)
                .action(824)
                .submit();
    }

    /**
     * Puts the cursor after the last character so the user can keep typing straight away.
     */
    public void setInputText(String text) {
        inputView.setText(text);
        inputView.setSelection(inputView.getText().length());
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tvConfirm:
                // A guest is sent to login first, and the code is submitted only if login
                // succeeds. A cancelled login leaves the dialog open without submitting.
                if (UserManager.getInstance().getAccount().isGuest()) {
                    NormalLoginActivity.launchActivityWithListener(context, new LoginCallback() {
                        @Override
                        public void onSuccess(Intent intent) {
                            WorldCupGetVoucherDialog.this.submitVoucher();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, 0, LoginSource.WORLDCUP_GET_VOUCHER);
                } else {
                    submitVoucher();
                }
                break;
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvRules:
                openUrl("http://venus.news-app.example:7002/worldcup/rule");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Starts the web view activity with the dialog's own context, passing the page address in the
     * "url" extra.
     */
    private void openUrl(String url) {
        Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
        intent.putExtra("url", url);
        getContext().startActivity(intent);
    }

    private void submitVoucher() {
        VoucherRequest request = new VoucherRequest(new RequestCallback() {
            @Override
            public void onFinished(RequestResult result) {
                VoucherRequest response = (VoucherRequest) result;
                if (response.getStatus().isSuccessful() && response.getApiResult().isSuccessful()) {
                    // The result page is opened before dismissing, and the sticky post lets
                    // subscribers that register later still receive the latest success event.
                    openUrl("http://m.news-app.example/hybrid/main/world_cup_result");
                    EventBus.getDefault().postSticky(new VoucherSuccessEvent());
                    dismiss();
                } else {
                    // Transport errors and rejected codes get the same tip and shake. The dialog
                    // stays open so the user can retry.
                    wrongTipsView.setVisibility(View.VISIBLE);
                    shakeInput();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // Leading and trailing spaces are removed, so " AB12 " is sent as "AB12". An empty field
        // is still sent.
        request.setCode(inputView.getText().toString().trim());
        request.dispatch();
    }

    /**
     * Moves the field between -3 and +3 pixels horizontally. Each pass lasts 50 ms, and a repeat
     * count of 3 with REVERSE gives four passes, about 200 ms in all. The overshoot interpolator
     * pushes each pass slightly past its end, and the view returns to its place when the animation
     * ends.
     */
    private void shakeInput() {
        TranslateAnimation translateAnimation = new TranslateAnimation(-3, 3, 0, 0);
        OvershootInterpolator interpolator = new OvershootInterpolator();
        translateAnimation.setInterpolator(interpolator);
        translateAnimation.setDuration(50);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        inputView.startAnimation(translateAnimation);
    }

}
