/*
 * Shows two message lines and two labeled buttons and reports which button was tapped. The Builder
 * gathers the texts and a listener, adapting OnButtonClickListener into ActionListener so the
 * dialog holds a single listener type, and builds nothing unless every part is present. onCreate
 * copies the stored texts into the views, and taps go to the listener along with the dialog
 * itself; the dialog never closes itself on a tap.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.ThemeManager;

public class LocationSwitchSimpleDialog extends Dialog {
    /**
     * The single listener type the dialog stores; each call gets the dialog so the receiver can
     * dismiss it.
     */
    public interface ActionListener {
        void onLeftClick(Dialog dialog);

        void onRightClick(Dialog dialog);
    }

    /** The two button clicks under the names the channel presenters use. */
    public interface OnButtonClickListener {
        void onBtnLeftClick(Dialog dialog);

        void onBtnRightClick(Dialog dialog);
    }

    /**
     * Adds nothing; any Listener goes through the Builder's OnButtonClickListener overloads.
     */
    public interface Listener extends OnButtonClickListener {
    }

    protected String message1;
    protected String message2;
    private String leftButtonText;
    private String rightButtonText;
    private ActionListener listener;

    /**
     * Protected, so outside this package instances come from the Builder.
     */
    protected LocationSwitchSimpleDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ThemeManager.getInstance().isNightMode()) {
            setContentView(R.layout.location_switch_simple_dialog_nt);
        } else {
            setContentView(R.layout.location_switch_simple_dialog);
        }
        (((TextView) findViewById(R.id.txv_message1)))
                .setText(message1);
        (((TextView) findViewById(R.id.txv_message2)))
                .setText(message2);
        ((TextView) findViewById(R.id.txv_left_btn)).setText(leftButtonText);
        findViewById(R.id.txv_left_btn).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.txv_right_btn)).setText(rightButtonText);
        findViewById(R.id.txv_right_btn).setOnClickListener(clickListener);
    }

    /**
     * Dispatches by view id to the left or right callback; with no listener a tap does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.txv_left_btn) {
                if (listener != null) {
                    listener.onLeftClick(LocationSwitchSimpleDialog.this);
                }
            } else {
                if (v.getId() == R.id.txv_right_btn) {
                    if (listener != null) {
                        listener.onRightClick(LocationSwitchSimpleDialog.this);
                    }
                }
            }
        }
    };


    /**
     * Calls can be chained in any order, and a later text setter overwrites an earlier one, so
     * setButtonTexts and the single-button setters share the same two fields.
     */
    public static class Builder {
        private String message1;
        private String message2;
        private ActionListener listener;

        private String leftButtonText;
        private String rightButtonText;
        private boolean cancelable = true;

        public Builder setButtonTexts(String left,String right){
            leftButtonText = left;
            rightButtonText = right;
            return this;
        }

        public Builder setMessage1(String message){
            message1 = message;
            return this;
        }

        public Builder setMessage2(String message){
            message2 = message;
            return this;
        }

        public Builder setListener(ActionListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The title fills message1 and the message fills message2.
         */
        public Builder setTitleAndMessage(String title, String message) {
            return setMessage1(title).setMessage2(message);
        }

        public Builder setLeftButtonText(String text) {
            leftButtonText = text;
            return this;
        }

        public Builder setRightButtonText(String text) {
            rightButtonText = text;
            return this;
        }

        /**
         * Wraps the listener so its calls forward to onBtnLeftClick and onBtnRightClick; a null
         * stays null, and build then returns null. A bare null argument is ambiguous between the
         * two setListener overloads and will not compile, so pass a typed reference.
         */
        public Builder setListener(final OnButtonClickListener listener) {
            return setListener(listener == null ? null : new ActionListener() {
                @Override
                public void onLeftClick(Dialog dialog) {
                    listener.onBtnLeftClick(dialog);
                }

                @Override
                public void onRightClick(Dialog dialog) {
                    listener.onBtnRightClick(dialog);
                }
            });
        }

        /**
         * Same as the OnButtonClickListener overload of setListener.
         */
        public Builder setOnButtonClickListener(OnButtonClickListener listener) {
            return setListener(listener);
        }

        /** Whether back and outside taps close the dialog (they do unless set to false). */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Same as build, including the null result.
         */
        public LocationSwitchSimpleDialog create(Context context) {
            return build(context);
        }

        /**
         * Returns null unless both messages, both button texts and a listener are set; the cancel
         * flag is applied to the dialog only when it is built.
         */
        public LocationSwitchSimpleDialog build(Context context) {
            LocationSwitchSimpleDialog dialog = null;
            if (leftButtonText != null && rightButtonText != null && message1 != null && message2 != null && listener != null) {
                dialog = new LocationSwitchSimpleDialog(context);
                dialog.message1 = message1;
                dialog.message2 = message2;
                dialog.leftButtonText = leftButtonText;
                dialog.rightButtonText = rightButtonText;
                dialog.listener = listener;
                dialog.setCancelable(cancelable);
            }
            return dialog;
        }
    }
}
