/*
 * Asks the user whether to continue or abandon a login or bind step and reports the answer through
 * QuitChoiceListener. The layout holds two buttons and a tip text. The continue button and the
 * back key report false, the abandon button reports true, and each then dismisses the dialog.
 * bindMode chooses which of the two tip strings is shown.
 */
package com.wellatro.news.ui.guide.richmanrace;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wellatro.account.R;

public class QuitLoginDialog extends Dialog {
    public final QuitChoiceListener listener;
    public final Context context;
    public final boolean bindMode;
    public View continueButton;
    public View abandonButton;
    public TextView tipText;

    public QuitLoginDialog(@NonNull Context context, boolean bindMode,
                           @NonNull QuitChoiceListener listener) {
        // The dialog takes the RichmanDialog theme from the account module's resources.
        super(context, R.style.RichmanDialog);

        this.context = context;
        this.listener = listener;
        this.bindMode = bindMode;
    }

    /**
     * Back is reported the same way as the continue button, then the dialog is dismissed before
     * the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (listener != null) {
            listener.onChoice(false);
        }
        dismiss();

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.dialog_quit_login);

        // The views are looked up after setContentView; before it, findViewById would return null.
        continueButton = findViewById(R.id.img_dlg_quitlogin_continue);
        abandonButton = findViewById(R.id.img_dlg_quitlogin_abandon);
        tipText = findViewById(R.id.txt_dlg_quitloginbind_tip);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChoice(false);
                }
                dismiss();
            }
        });
        abandonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChoice(true);
                }
                dismiss();
            }
        });
        // bindMode is read only here at creation: true picks the bind tip and false the login tip.
        tipText.setText(bindMode ? context.getResources().getString(R.string.richman_quitdlg_bind_tip) :
                context.getResources().getString(R.string.richman_quitdlg_login_tip));
    }

    /**
     * onChoice(true) comes only from the abandon button; false comes from continue or back.
     */
    public interface QuitChoiceListener {
        void onChoice(boolean abandonMode);
    }
}
