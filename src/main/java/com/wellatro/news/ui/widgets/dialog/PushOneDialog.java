/*
 * Builds a styled dialog with one action button, a close icon and an optional message, and
 * forwards each tap to a caller-supplied Listener without closing the dialog itself.
 * Builder.create copies its fields onto a new instance. The views are only looked up and wired in
 * onCreate, so the message must be set before the dialog is first shown.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hipu.wellatro.R;

public class PushOneDialog extends Dialog {
    /**
     * Shared by every instance; each create call overwrites it with that builder's type.
     */
    public static int type = 0;

    public String title;
    public String message;
    public Listener listener;

    public TextView leftButton;
    public TextView messageView;
    public ImageView closeButton;

    public interface Listener {

        void onLeftClick(PushOneDialog dialog);

        void onCloseClick(PushOneDialog dialog);
    }

    public static class Builder {
        public Listener listener;
        public String title;
        public String message;
        public int type;

        public Builder() {
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public PushOneDialog create(Context context) {
            // Without a listener no dialog is built and callers receive null, so the result must
            // be checked before show.
            if (listener == null) {
                return null;
            }

            PushOneDialog dialog = new PushOneDialog(context);
            dialog.listener = listener;
            dialog.title = title;
            dialog.message = message;
            PushOneDialog.type = type;
            return dialog;
        }
    }

    public PushOneDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_one_dialog);

        initViews();
    }

    /**
     * Called from onCreate after setContentView; calling it earlier finds no views.
     */
    public void initViews() {
        // These ids must exist in push_one_dialog, or the setOnClickListener calls below throw
        // NullPointerException.
        leftButton = (TextView) findViewById(R.id.txv_left_btn);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        messageView = (TextView) findViewById(R.id.txv_dec);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLeftClick(PushOneDialog.this);
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCloseClick(PushOneDialog.this);
                }
            }
        });

        // An empty or null message leaves the text view as inflated.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

    }
}
