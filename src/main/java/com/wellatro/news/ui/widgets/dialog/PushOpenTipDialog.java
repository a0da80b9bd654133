/*
 * Shows a push tip with an open button and a close icon, and forwards each tap to an
 * OpenTipListener without dismissing. The message and the open button's label come from Builder
 * and replace the layout's text only when they are non-empty. A mask view dims the layout in night
 * mode. Listener lets callers implement left and right clicks, which its default methods map onto
 * close and open.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.NightModeSettings;

public class PushOpenTipDialog extends Dialog {
    private OpenTipListener listener;
    /**
     * Label for the open button; null or empty keeps the label defined in the layout.
     */
    private String text;
    private String message;

    public PushOpenTipDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.push_open_tip_dialog);

        if (NightModeSettings.getInstance().isNightMode()) {
            findViewById(R.id.mask).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.mask).setVisibility(View.GONE);
        }

        TextView messageView = (TextView) findViewById(R.id.txv_message);
        // The null check lets a layout without a message view still work, and an empty message
        // keeps the layout's text.
        if (messageView != null && !TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        TextView btnOpen = (TextView) findViewById(R.id.btnOpen);

        if(!TextUtils.isEmpty(text)) {
            btnOpen.setText(text);
        }

        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOpenClick(PushOpenTipDialog.this);
                }
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick(PushOpenTipDialog.this);
                }
            }
        });

        // Outside touches are ignored, so the listener's callbacks are the only close path the
        // dialog offers beyond the back key.
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private OpenTipListener listener;
        private String text;
        private String message;

        public Builder setListener(OpenTipListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /** The tip shown above the buttons. */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** The dialog has one look; the type is accepted for the callers that name one. */
        public Builder setType(int type) {
            return this;
        }

        /**
         * Alias of build, so it shares the null result when no listener is set.
         */
        public PushOpenTipDialog create(Context context) {
            return build(context);
        }

        public PushOpenTipDialog build(Context context) {
            // Only the listener is required; text and message may stay null.
            if (listener == null) {
                return null;
            }

            PushOpenTipDialog dialog = new PushOpenTipDialog(context);
            dialog.listener = this.listener;
            dialog.text = this.text;
            dialog.message = this.message;
            return dialog;
        }
    }

    public interface OpenTipListener {
        public void onOpenClick(Dialog dialog);

        public void onCloseClick(Dialog dialog);
    }

    /** The close (left) and open (right) clicks under the names the channel fragment uses. */
    public interface Listener extends OpenTipListener {
        void onLeftClick(Dialog dialog);

        void onRightClick(Dialog dialog);

        /**
         * The open button is treated as the right click and the close icon as the left.
         */
        @Override
        default void onOpenClick(Dialog dialog) {
            onRightClick(dialog);
        }

        @Override
        default void onCloseClick(Dialog dialog) {
            onLeftClick(dialog);
        }
    }
}
