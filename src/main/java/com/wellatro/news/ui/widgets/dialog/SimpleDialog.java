/*
 * Shows a message with left and right buttons and forwards each click to a ButtonListener; the
 * dialog never dismisses itself. The day or night layout is chosen once in onCreate. Builder
 * gathers the message, labels, listener and an optional gravity, and exposes many alias setters
 * that all funnel into four core setters, where the last call wins. build fills a missing message
 * from a title resource and returns null if anything required is still missing. SimpleListener and
 * DialogListener let callers implement differently named click methods.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.NightModeSettings;

public class SimpleDialog extends Dialog {
    private ButtonListener listener;

    /**
     * Protected so subclasses can read or replace the text before onCreate shows it.
     */
    protected CharSequence message;
    private CharSequence leftText;
    private CharSequence rightText;
    /**
     * Zero leaves the layout's gravity in place; any nonzero value replaces it.
     */
    private int messageGravity;

    protected SimpleDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is chosen when the dialog is created, so switching night mode while it is
        // showing does not restyle it.
        if(NightModeSettings.getInstance().isNightMode()) {
            setContentView(R.layout.simple_dialog_night);
        } else {
            setContentView(R.layout.simple_dialog);
        }

        TextView textView = (TextView) findViewById(R.id.txv_message);
        textView.setText(message);
        if (messageGravity != 0) {
            textView.setGravity(messageGravity);
        }

        TextView leftButton = (TextView) findViewById(R.id.txv_left_btn);
        leftButton.setText(leftText);
        // Calling through getButtonListener means a subclass override replaces the behaviour of
        // both buttons at once.
        leftButton.setOnClickListener(getButtonListener());

        TextView rightButton = (TextView) findViewById(R.id.txv_right_btn);
        rightButton.setText(rightText);
        rightButton.setOnClickListener(getButtonListener());
    }

    /** What both buttons do; a subclass may hand its own. */
    public View.OnClickListener getButtonListener() {
        return clickListener;
    }

    /**
     * Initialized when the instance is constructed, so it already exists when onCreate asks for
     * it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.txv_left_btn) {
                if(listener != null) {
                    listener.onLeftClick(SimpleDialog.this);
                }
            } else if(v.getId() == R.id.txv_right_btn) {
                if(listener != null) {
                    listener.onRightClick(SimpleDialog.this);
                }
            }
        }
    };

    public static class Builder {
        private CharSequence message;
        private CharSequence leftText;
        private CharSequence rightText;
        private ButtonListener listener;
        private int type;
        private int titleRes;
        private int messageGravity;

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setLeftText(CharSequence leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(CharSequence rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setListener(ButtonListener listener) {
            this.listener = listener;
            return this;
        }

        /** A title given as a string resource, read when the dialog is built. */
        public Builder setTitle(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        /** The dialog shows one text: the title is its message. */
        public Builder setTitle(CharSequence title) {
            // This overload and every alias below only forward, so setTitle("a") followed by
            // setContent("b") leaves "b" as the message.
            return setMessage(title);
        }

        public Builder setLeftBtnStr(CharSequence text) {
            return setLeftText(text);
        }

        public Builder setRightBtnStr(CharSequence text) {
            return setRightText(text);
        }

        public Builder setSimpleListener(SimpleListener listener) {
            return setListener(listener);
        }

        public Builder setContent(CharSequence content) {
            return setMessage(content);
        }

        public Builder setDescription(CharSequence description) {
            return setMessage(description);
        }

        public Builder setLeftBtnText(CharSequence text) {
            return setLeftText(text);
        }

        public Builder setRightBtnText(CharSequence text) {
            return setRightText(text);
        }

        public Builder setLeftButtonText(CharSequence text) {
            return setLeftText(text);
        }

        public Builder setRightButtonText(CharSequence text) {
            return setRightText(text);
        }

        public Builder setLeftButton(CharSequence text) {
            return setLeftText(text);
        }

        public Builder setRightButton(CharSequence text) {
            return setRightText(text);
        }

        public Builder setDialogListener(DialogListener listener) {
            return setListener(listener);
        }

        public Builder setOnDialogListener(DialogListener listener) {
            return setListener(listener);
        }

        public Builder setButtonCallback(DialogListener listener) {
            return setListener(listener);
        }

        public Builder title(CharSequence title) {
            return setTitle(title);
        }

        public Builder leftButtonText(CharSequence text) {
            return setLeftText(text);
        }

        public Builder rightButtonText(CharSequence text) {
            return setRightText(text);
        }

        public Builder listener(ButtonListener listener) {
            return setListener(listener);
        }

        /** The dialog has one look; its type and style are kept for the callers that name one. */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        public Builder setStyle(int style) {
            return setType(style);
        }

        public SimpleDialog create(Context context) {
            return build(context);
        }

        public SimpleDialog build(Context context) {
            // Example: setTitle(R.string.x) with no message makes the message that string, while
            // setMessage("a") plus a title resource keeps "a". The result is written back into the
            // builder, so a later build reuses it.
            if (message == null && titleRes != 0) {
                message = context.getString(titleRes);
            }
            // Only null counts as missing, so empty strings still produce a dialog.
            if(message == null || leftText == null || rightText == null || listener == null) {
                return null;
            }

            SimpleDialog dialog = new SimpleDialog(context);
            dialog.message = this.message;
            dialog.leftText = this.leftText;
            dialog.rightText = this.rightText;
            // Zero passes through unchanged, and onCreate treats zero as keeping the layout's
            // gravity.
            dialog.messageGravity = this.messageGravity;
            dialog.listener = this.listener;

            return dialog;
        }
    }

    /** The builder under the name most callers use. */
    public static class BaseBuilder extends Builder {
    }

    /** The two button clicks as the builders' callers name them. */
    public interface DialogListener extends SimpleListener {
    }

    public interface ButtonListener {
        public void onLeftClick(Dialog dialog);

        public void onRightClick(Dialog dialog);
    }

    /** The two button clicks under the names the navigation fragments use. */
    public interface SimpleListener extends ButtonListener {
        void onBtnLeftClick(Dialog dialog);

        void onBtnRightClick(Dialog dialog);

        /**
         * These defaults route the dialog's two calls into the Btn-named methods, so implementers
         * write only those two.
         */
        @Override
        default void onLeftClick(Dialog dialog) {
            onBtnLeftClick(dialog);
        }

        @Override
        default void onRightClick(Dialog dialog) {
            onBtnRightClick(dialog);
        }
    }
}
