/*
 * Shows a full-image prompt with a caller-supplied bitmap and button label, and reports taps to an
 * ActionListener. The Builder copies listener, bitmap and text into the dialog's fields, and
 * onCreate reads them once when the dialog is first shown, so they must be set before show. Taps
 * on the image area or on the main button count as the primary action, and the close control
 * reports separately. The dialog never dismisses itself on a tap; the listener receives the dialog
 * and decides.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.wellatro.news.R;

import unnamed.ThemeManager;

public class BigPicPromptDialog extends Dialog {
    /**
     * Each callback receives this dialog, so the receiver can dismiss it.
     */
    public interface ActionListener {
        void onPrimaryClick(Dialog dialog);
        void onCloseClick(Dialog dialog);

    }

    private String buttonText;
    private ActionListener listener;
    private Bitmap bitmap;
    /**
     * Protected, so code outside this package builds it through the Builder; the SimpleDialog
     * style is applied here.
     */
    protected BigPicPromptDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ThemeManager.getInstance().isNightMode()){
            setContentView(R.layout.big_pic_prompt_dlg);
        }else{
            setContentView(R.layout.big_pic_prompt_dlg);
        }
        findViewById(R.id.close).setOnClickListener(clickListener);
        findViewById(R.id.open).setOnClickListener(clickListener);
        Button button = (Button) findViewById(R.id.seeBeauty);
        button.setOnClickListener(clickListener);
        button.setText(buttonText);
        ((ImageView)findViewById(R.id.background)).setImageBitmap(bitmap);
    }

    /**
     * Routes by view id: both the open area and the seeBeauty button call onPrimaryClick, close
     * calls onCloseClick, and nothing happens without a listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(listener != null) {
                if(v.getId() == R.id.seeBeauty) {
                    listener.onPrimaryClick(BigPicPromptDialog.this);
                } else if(v.getId() == R.id.close) {
                    listener.onCloseClick(BigPicPromptDialog.this);
                } else if(v.getId() == R.id.open) {
                    listener.onPrimaryClick(BigPicPromptDialog.this);
                }
            }
        }
    };


    /**
     * Fields left unset stay null; a null bitmap leaves the image view empty and a null text
     * leaves the button label blank.
     */
    public static class Builder {
        ActionListener listener;
        Bitmap bitmap;
        String buttonText;

        public BigPicPromptDialog build(Context context) {
            BigPicPromptDialog dialog = new BigPicPromptDialog(context);
            dialog.listener = listener;
            dialog.bitmap = bitmap;
            dialog.buttonText = buttonText;
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            return dialog;
        }

        public Builder setListener(ActionListener listener) {
            this.listener = listener;
            return this;
        }


        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }
    }
}
