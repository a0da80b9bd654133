/*
 * Shows a dialog with an optional title, a message and up to two text buttons, and picks a day or
 * night layout from ThemeManager at creation. All settings live in public fields, which can be set
 * directly, through the static setters, or by Builder.build. onCreate reads those fields once, so
 * they must be set before the dialog is first shown. Both buttons share one click listener that
 * forwards the click to OnButtonClickListener along with this dialog. The Builder's defaults (no
 * line limit, grey and blue colour resources, centred text) differ from the dialog's own field
 * defaults.
 */
package com.wellatro.customwidgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.customwidgets.R;

import unnamed.ResourceUtils;
import unnamed.ThemeManager;

/**
 * 带标题、消息内容两个按钮的对话框
 */
public class SimpleDialog extends Dialog {

    /**
     * The title view is hidden when this is null or empty.
     */
    public CharSequence title;
    public CharSequence message;
    /**
     * The default of two lines applies only when the dialog is built directly, because Builder
     * passes Integer.MAX_VALUE.
     */
    public int maxLines = 2;
    public CharSequence leftText;
    public CharSequence rightText;
    /**
     * This holds a colour resource id, not a colour value, and onCreate resolves it through
     * ResourceUtils.getColor.
     */
    public int leftColor;
    public int rightColor;
    /**
     * These are gravity flags for the message text; without Builder the value stays 0.
     */
    public int gravity;
    public OnButtonClickListener listener;
    /**
     * Dispatches on the view id, so clicks from any other view are ignored. Neither branch
     * dismisses the dialog. The listener receives the dialog so it can dismiss it, and with no
     * listener a click does nothing.
     */
    public final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.txv_left_btn) {
                if (listener != null) {
                    listener.onBtnLeftClick(SimpleDialog.this);
                }
            } else if (view.getId() == R.id.txv_right_btn) {
                if (listener != null) {
                    listener.onBtnRightClick(SimpleDialog.this);
                }
            }
        }
    };

    public SimpleDialog(Context context) {
        super(context, R.style.widget_SimpleDialog);
    }

    public View.OnClickListener getButtonClickListener() {
        return buttonClickListener;
    }

    /**
     * The fields are read only here, so changing them after the dialog is created does not update
     * the views.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both layouts must contain every id looked up below, because the findViewById results are
        // used without null checks.
        if (ThemeManager.getInstance().isDayMode()) {
            setContentView(R.layout.widget_simple_dialog);
        } else {
            setContentView(R.layout.widget_simple_dialog_night);
        }

        // This local variable shadows the title field, which is why the field is reached as
        // this.title.
        TextView title = findViewById(R.id.title);
        if (TextUtils.isEmpty(this.title)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(this.title);
        }

        TextView text1 = findViewById(R.id.txv_message);
        text1.setText(message);
        text1.setGravity(gravity);
        text1.setMaxLines(maxLines);

        TextView left = findViewById(R.id.txv_left_btn);
        left.setText(leftText);
        left.setTextColor(ResourceUtils.getColor(leftColor));
        left.setOnClickListener(getButtonClickListener());
        // A button with empty text is hidden, so for example a null leftText leaves only the right
        // button visible.
        left.setVisibility(TextUtils.isEmpty(leftText) ? View.GONE : View.VISIBLE);

        TextView right = findViewById(R.id.txv_right_btn);
        right.setText(rightText);
        right.setTextColor(ResourceUtils.getColor(rightColor));
        right.setOnClickListener(getButtonClickListener());
        right.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);

        // The divider appears only when both buttons show: leftText "OK" with a null rightText
        // hides it.
        findViewById(R.id.middleDivider).setVisibility(TextUtils.isEmpty(leftText) || TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
    }

    public interface OnButtonClickListener {

        void onBtnLeftClick(Dialog dialog);

        void onBtnRightClick(Dialog dialog);

    }

    /**
     * Collects settings and copies them into a new dialog in build. title, maxLines, colours and
     * gravity have no setters and are assigned as public fields.
     */
    public static class Builder {

        public CharSequence title;
        public CharSequence message;
        public int maxLines = Integer.MAX_VALUE;
        public CharSequence leftText;
        public CharSequence rightText;
        /**
         * These are colour resource ids, resolved later by the dialog in onCreate.
         */
        public int leftColor = R.color.widget_color_999999;
        public int rightColor = R.color.widget_color_0f82fe;
        public int gravity = Gravity.CENTER;
        public OnButtonClickListener listener;

        /**
         * build gets its instance from here rather than calling the constructor itself.
         */
        public SimpleDialog createDialog(Context context) {
            return new SimpleDialog(context);
        }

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

        public Builder setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Returns null only when message is null. An empty message passes this check and produces
         * a dialog with a blank message.
         */
        @Nullable
        public SimpleDialog build(Context context) {
            if (message == null) return null;

            SimpleDialog dialog = createDialog(context);
            SimpleDialog.setMessage(dialog, message);
            SimpleDialog.setLeftText(dialog, leftText);
            SimpleDialog.setRightText(dialog, rightText);
            SimpleDialog.setListener(dialog, listener);
            SimpleDialog.setGravity(dialog, gravity);
            SimpleDialog.setMaxLines(dialog, maxLines);
            SimpleDialog.setLeftColor(dialog, leftColor);
            SimpleDialog.setRightColor(dialog, rightColor);
            SimpleDialog.setTitleText(dialog, title);
            return dialog;
        }
    }

    /**
     * These static accessors write straight to the public fields. Each setter returns the value it
     * was given, not the dialog, so calls cannot be chained.
     */
    public static OnButtonClickListener getListener(SimpleDialog dialog) {
        return dialog.listener;
    }

    public static OnButtonClickListener setListener(SimpleDialog dialog, OnButtonClickListener listener) {
        dialog.listener = listener;
        return listener;
    }

    public static CharSequence setMessage(SimpleDialog dialog, CharSequence message) {
        dialog.message = message;
        return message;
    }

    public static CharSequence setLeftText(SimpleDialog dialog, CharSequence leftText) {
        dialog.leftText = leftText;
        return leftText;
    }

    public static CharSequence setRightText(SimpleDialog dialog, CharSequence rightText) {
        dialog.rightText = rightText;
        return rightText;
    }

    public static int setGravity(SimpleDialog dialog, int gravity) {
        dialog.gravity = gravity;
        return gravity;
    }

    public static int setMaxLines(SimpleDialog dialog, int maxLines) {
        dialog.maxLines = maxLines;
        return maxLines;
    }

    public static int setLeftColor(SimpleDialog dialog, int leftColor) {
        dialog.leftColor = leftColor;
        return leftColor;
    }

    public static int setRightColor(SimpleDialog dialog, int rightColor) {
        dialog.rightColor = rightColor;
        return rightColor;
    }

    public static CharSequence setTitleText(SimpleDialog dialog, CharSequence title) {
        dialog.title = title;
        return title;
    }
}
