/*
 * Binds a sign-up ad with an image, name and phone inputs, and a submit button. ReserveDelegate
 * wraps both inputs. It is reset on each bind, told about focus changes, asked to validate, and
 * notified through resultReceiver. The receiver is registered in onAttach and unregistered in
 * destroy. Gaining focus in either input asks cardCallback to expose the input box. Submitting
 * hides the keyboard, then either reserves through the action helper and calls
 * ReserveTracker.track, or shows the delegate's invalid tip.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.wellatro.ad.R;
import com.wellatro.ad.util.ReserveDelegate;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.FontSizeManager;
import unnamed.ReceiverRegistrar;
import unnamed.ReserveTracker;

public class AdCardViewHolder15 extends AdBaseViewHolder {
    public static final String TAG = AdCardViewHolder15.class.getSimpleName();

    /**
     * View in ad_news_list_15
     */
    public final YdNetworkImageView imageView;

    public final EditText inputNameView;
    public final EditText inputPhoneView;
    public final Button signUpButton;

    public ReserveDelegate reserveDelegate;

    /**
     * Every broadcast this receiver gets is handed to the delegate. It only receives while
     * registered, which is between onAttach and destroy.
     */
    public BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (reserveDelegate != null) {
                reserveDelegate.onReserveResult();
            }
        }
    };

    /**
     * Both inputs share this listener. Losing focus only informs the delegate, while gaining focus
     * also calls exposeInputBox.
     */
    public View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (reserveDelegate != null) {
                reserveDelegate.onFocusChange(v, hasFocus);
            }
            if (hasFocus) {
                exposeInputBox();
            }
        }
    };

    public AdCardViewHolder15(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_15);
        compactTag = true;
        imageView = (YdNetworkImageView) findViewById(R.id.large_image);
        // The same scaled size, based on 13, is applied to both inputs and the button.
        float textSize = FontSizeManager.getScaledSize(13);

        // init two input views
        inputNameView = (EditText) findViewById(R.id.inputName);
        inputNameView.setTextSize(textSize);
        inputPhoneView = (EditText) findViewById(R.id.inputPhone);
        inputPhoneView.setTextSize(textSize);
        // The delegate is built only after both inputs are found, because it takes them as
        // arguments.
        reserveDelegate = new ReserveDelegate(inputNameView, inputPhoneView);

        // init sign up view
        signUpButton = (Button) findViewById(R.id.signUp);
        signUpButton.setTextSize(textSize);

        // init listeners
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is reported before validation, so submissions that fail validation are
                // reported too.
                reportClick();
                // The keyboard is hidden only when the context is an Activity, using the window
                // token of its decor view.
                if (getContext() != null && getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    InputMethodManager inputManager = (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                    }
                }

                // The text is read before clearFocus, and clearing focus makes the listener fire
                // with hasFocus false.
                String name = inputNameView.getText().toString();
                String phone = inputPhoneView.getText().toString();
                inputNameView.clearFocus();
                inputPhoneView.clearFocus();

                if (reserveDelegate.isInputValid()) {
                    // The reservation uses the tapped button's context and the name and phone read
                    // above.
                    getActionHelper(adCard).reserve(name, phone, view.getContext(), buildClickParam());
                    ReserveTracker.track();
                } else {
                    reserveDelegate.showInvalidTip();
                }
            }
        });

        inputNameView.setOnFocusChangeListener(focusChangeListener);
        inputPhoneView.setOnFocusChangeListener(focusChangeListener);
    }

    @Override
    public void destroy() {
        super.destroy();
        // This unregister pairs with the register call in onAttach.
        ReceiverRegistrar.unregister(getContext(), resultReceiver);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        ReceiverRegistrar.register(getContext(), resultReceiver);
    }

    @Override
    public void bindExtraContent() {
        // The reset on each bind clears input state left over from the card this holder showed
        // before.
        if (reserveDelegate != null) {
            reserveDelegate.reset();
        }

        // An empty title hides the title view; otherwise only its text is set.
        if (TextUtils.isEmpty(((Card) adCard).title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(((Card) adCard).title);
        }
        // The button label is replaced only when the card has a non-empty huodongButtonDesc.
        if (!TextUtils.isEmpty(adCard.huodongButtonDesc)) {
            signUpButton.setText(adCard.huodongButtonDesc);
        }

        if (!TextUtils.isEmpty(adCard.getImageUrl())) {
            imageView.setVisibility(View.VISIBLE);
            loadImage(imageView, adCard.getImageUrl(), 7);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public final void exposeInputBox() {
        if (focusChangeListener != null) {
            // The callback receives the item's top offset within its parent, along with the
            // constant 200.
            cardCallback.exposeAdInputBox(itemView.getTop(), 200);
        }
    }
}
