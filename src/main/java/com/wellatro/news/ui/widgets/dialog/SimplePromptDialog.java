/*
 * Extends SimpleDialog into a prompt with a text field, passing the field's current text to a
 * Listener when the left or right button is tapped. The Builder carries the default text and
 * listener into the dialog, onCreate fills and reveals the field, and buttonListener reads the
 * field again on each tap.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.wellatro.common.R;

public class SimplePromptDialog extends SimpleDialog {
    public String defaultText;
    public EditText inputView;
    public Listener listener;

    public interface Listener {
        void onRightClick(Dialog dialog, String input);

        void onLeftClick(Dialog dialog, String input);
    }

    public SimplePromptDialog(Context context) {
        super(context);
    }

    public static class Builder extends BaseBuilder {
        public String defaultText;
        public Listener listener;

        @Override
        @Deprecated
        public BaseBuilder setButtonCallback(DialogListener listener) {
            return this;
        }

        public Builder setDefaultText(String text) {
            this.defaultText = text;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public SimplePromptDialog build(Context context) {
            SimplePromptDialog dialog = new SimplePromptDialog(context);
            dialog.defaultText = defaultText;
            dialog.listener = listener;
            return dialog;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This class sets no layout of its own, so the lookup relies on super.onCreate having set
        // one that contains edit_input.
        inputView = (EditText) findViewById(R.id.edit_input);
        if (!TextUtils.isEmpty(defaultText)) {
            inputView.setText(defaultText);
        }
        // Made visible whether or not a default text was given.
        inputView.setVisibility(View.VISIBLE);
    }

    @Override
    public View.OnClickListener getButtonListener() {
        return buttonListener;
    }

    public final View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Other ids are ignored, and with no listener set a tap does nothing.
            if (view.getId() == R.id.txv_left_btn) {
                if (listener != null) {
                    String text = inputView.getText().toString();
                    listener.onLeftClick(SimplePromptDialog.this, text);
                }
            } else if (view.getId() == R.id.txv_right_btn) {
                if (listener != null) {
                    String text = inputView.getText().toString();
                    listener.onRightClick(SimplePromptDialog.this, text);
                }
            }
        }
    };
}
