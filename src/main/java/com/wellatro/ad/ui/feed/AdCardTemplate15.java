/*
 * Lead-form ad card: a title, a large picture, name and phone inputs and a sign-up button.
 * bindViews wires the inputs to an InputFormValidator and the button to a handler that hides the
 * keyboard, checks the fields and submits them through the base class's AdClickHandler. A
 * broadcast receiver registered when the view attaches resets the validator on each broadcast;
 * releaseAd, which the base class calls on detach, unregisters it. bindData fills the title and
 * image only while the list is visible.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.NightModeReceivers;
import unnamed.InputFormValidator;

public class AdCardTemplate15 extends AdBaseCardView {
    private static final String TAG = AdCardTemplate15.class.getSimpleName();
    private YdNetworkImageView largeImage;
    private TextView titleView;

    private EditText nameInput;
    private EditText phoneInput;
    private Button signUpButton;

    private InputFormValidator formValidator;

    public AdCardTemplate15(Context context) {
        super(context);
        this.receiverContext = context;
    }

    public AdCardTemplate15(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.receiverContext = context;
    }

    public AdCardTemplate15(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        this.receiverContext = context;
    }

    /**
     * Used for both registering and unregistering the receiver, so the two calls always pass the
     * same context.
     */
    private Context receiverContext;

    /**
     * Each broadcast resets the validator; broadcasts arriving before bindViews has made it do
     * nothing.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (formValidator != null) {
                formValidator.reset();
            }
        }
    };


    @Override
    protected void bindViews() {
        if (!initialized) {
            super.bindViews();
            largeImage = (YdNetworkImageView) findViewById(R.id.large_image);
            titleView = (TextView) findViewById(R.id.title);
            titleView.setTextSize(HipuApplication.getInstance().getScaledTextSize(15));
            float textSize = HipuApplication.getInstance().getScaledTextSize(13);

            nameInput = (EditText) findViewById(R.id.inputName);
            nameInput.setTextSize(textSize);

            phoneInput = (EditText) findViewById(R.id.inputPhone);
            phoneInput.setTextSize(textSize);
            // Made only after both inputs exist; the button checks the inputs through this
            // validator.
            formValidator = new InputFormValidator(nameInput, phoneInput);

            signUpButton = (Button) findViewById(R.id.signUp);
            signUpButton.setTextSize(textSize);

            signUpButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden only when the view sits in an Activity, because the
                    // window token comes from that Activity's decor view.
                    if (getContext() != null && getContext() instanceof Activity) {
                        Activity activity = (Activity) getContext();
                        InputMethodManager manager = ((InputMethodManager) activity
                                .getSystemService(Activity.INPUT_METHOD_SERVICE));
                        if (manager != null) {
                            manager.hideSoftInputFromWindow(
                                    activity.getWindow().getDecorView().getWindowToken(), 0);
                        }
                    }

                    // Text is read before validation, so the values submitted are the ones that
                    // were checked.
                    String userName = nameInput.getText().toString();
                    String tel = phoneInput.getText().toString();

                    boolean isValidated = true;

                    // Field 0 is checked first and a failure returns at once, so field 1 is
                    // checked only after field 0 passes.
                    isValidated = formValidator.isFieldValid(0);
                    if (!isValidated) {
                        return;
                    }

                    isValidated = formValidator.isFieldValid(1);


                    if (isValidated) {
                        // Submission goes through getFeedbackHelper, which creates or updates the
                        // one AdClickHandler for the current ad.
                        getFeedbackHelper(adData).submitSignUp(userName, tel, v.getContext());
                    }

                }
            });
        }
    }

    @Override
    protected void bindData() {
        // Nothing is bound while the list is hidden from the user; the inputs are never filled
        // from the ad.
        if (listState.isVisibleToUser()) {
            if (TextUtils.isEmpty(adData.title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(adData.title);
            }
            if (!TextUtils.isEmpty(adData.getImage())) {
                largeImage.setVisibility(View.VISIBLE);
                loadImage(largeImage, adData.getImage(), 7);
            } else {
                largeImage.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void releaseAd() {
        super.releaseAd();
        // Pairs with the registration in onAttachedToWindow; the base onDetachedFromWindow calls
        // releaseAd, so each attach is matched on detach.
        NightModeReceivers.unregisterNightModeReceiver(receiverContext, receiver);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NightModeReceivers.registerNightModeReceiver(receiverContext, receiver);
    }
}
