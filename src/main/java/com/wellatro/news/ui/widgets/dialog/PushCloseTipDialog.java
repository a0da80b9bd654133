/*
 * Shows a push tip with OK, cancel and close controls, each forwarded to a CloseTipListener; no
 * click dismisses the dialog itself. In night mode a mask view is made visible over the layout.
 * Builder refuses to build without a listener. PushCloseTipBuilder delegates to Builder and also
 * attaches an image file path, which onCreate loads as a file URI. PushCloseTipListener lets
 * implementers write three differently named methods that the default methods map onto the
 * dialog's three calls.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.wellatro.news.R;

import unnamed.NightModeSettings;

public class PushCloseTipDialog extends Dialog {
    private CloseTipListener listener;
    /**
     * Set only through PushCloseTipBuilder; while it is null the layout's own image stays.
     */
    private String imagePath;

    public PushCloseTipDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.push_close_tip_dialog);

        // Instead of a separate night layout, the mask is shown or hidden to dim the same layout.
        if (NightModeSettings.getInstance().isNightMode()) {
            findViewById(R.id.mask).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.mask).setVisibility(View.GONE);
        }

        findViewById(R.id.btnOK).setOnClickListener(clickListener);
        findViewById(R.id.btnCancel).setOnClickListener(clickListener);
        findViewById(R.id.close).setOnClickListener(clickListener);

        setCanceledOnTouchOutside(false);
        View image = findViewById(R.id.push_close_tip_image);
        // The instanceof test also guards a missing view, since null is never an instance, so only
        // an ImageView with a path gets the file image.
        if (image instanceof android.widget.ImageView && imagePath != null) {
            ((android.widget.ImageView) image).setImageURI(android.net.Uri.fromFile(new java.io.File(imagePath)));
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnOK) {
                if (listener != null) {
                    listener.onOkClick(PushCloseTipDialog.this);
                }
            } else if (v.getId() == R.id.btnCancel) {
                if (listener != null) {
                    listener.onCancelClick(PushCloseTipDialog.this);
                }
            } else if (v.getId() == R.id.close) {
                if (listener != null) {
                    listener.onCloseClick(PushCloseTipDialog.this);
                }
            }
        }
    };

    public static class Builder {
        private CloseTipListener listener;

        public Builder setListener(CloseTipListener listener) {
            this.listener = listener;
            return this;
        }

        public PushCloseTipDialog build(Context context) {
            // A missing listener gives null, which PushCloseTipBuilder passes through.
            if (listener == null) {
                return null;
            }

            PushCloseTipDialog dialog = new PushCloseTipDialog(context);
            dialog.listener = this.listener;
            return dialog;
        }
    }

    /** The builder under its newer name; build takes the tip image (a file path, may be null). */
    public static class PushCloseTipBuilder {
        private PushCloseTipListener listener;

        public PushCloseTipBuilder setListener(PushCloseTipListener listener) {
            this.listener = listener;
            return this;
        }

        public PushCloseTipDialog build(Context context, String imagePath) {
            // Delegating keeps the listener rule in one place; when the listener is null the
            // result is null and the path is dropped.
            PushCloseTipDialog dialog = new Builder().setListener(listener).build(context);
            if (dialog != null) {
                dialog.imagePath = imagePath;
            }
            return dialog;
        }
    }

    /** The three answers under their newer names: keep the push on, close it, or leave the tip. */
    public interface PushCloseTipListener extends CloseTipListener {
        void onKeepOpen(Dialog dialog);

        void onConfirmClose(Dialog dialog);

        void onCancel(Dialog dialog);

        /**
         * OK maps to keep open, the cancel button to confirming the close, and the close icon to
         * onCancel. The cancel button therefore confirms the close rather than backing out.
         */
        default void onOkClick(Dialog dialog) {
            onKeepOpen(dialog);
        }

        default void onCancelClick(Dialog dialog) {
            onConfirmClose(dialog);
        }

        default void onCloseClick(Dialog dialog) {
            onCancel(dialog);
        }
    }

    public interface CloseTipListener {
        public void onOkClick(Dialog dialog);

        public void onCancelClick(Dialog dialog);

        public void onCloseClick(Dialog dialog);
    }

}
