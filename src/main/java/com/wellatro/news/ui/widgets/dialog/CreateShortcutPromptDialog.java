/*
 * Shows a yes/no prompt in one of two layouts chosen by mode, with title sizes run through the
 * app's font scaling, and reports the answer through Callback. Yes, no and the back key each
 * report once when a callback is set and close the dialog.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.ThemeManager;

public class CreateShortcutPromptDialog extends Dialog {
    /**
     * mode is compared only with MODE_DEFAULT; any other value, including MODE_VISIT_APP, selects
     * the visit-app layout.
     */
    public static int MODE_DEFAULT = 0;
    public static int MODE_VISIT_APP = 1;

    Callback callback;
    int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ThemeManager.getInstance().isNightMode()){
            setContentView(mode == MODE_DEFAULT? R.layout.create_shortcut_hint:R.layout.create_shortcut_hint_when_visit_app);
        }else{
            setContentView(mode == MODE_DEFAULT? R.layout.create_shortcut_hint:R.layout.create_shortcut_hint_when_visit_app);
        }

        ((TextView)findViewById(R.id.title1)).setTextSize(HipuApplication.getInstance().getScaledFontSize(17.0F));
        ((TextView)findViewById(R.id.title2)).setTextSize(HipuApplication.getInstance().getScaledFontSize(13.0F));

        // Both layouts must contain title1, title2, btnYes and btnNo, since each is looked up and
        // used without a null check.
        TextView btn = (TextView) findViewById(R.id.btnYes);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.onYes();
                }
                dismiss();
            }
        });
        btn = (TextView) findViewById(R.id.btnNo);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.onNo();
                }
                dismiss();
            }
        });
    }

    /**
     * The back key counts as a no: it reports onNo and closes before the default back handling
     * runs.
     */
    @Override
    public void onBackPressed() {
        if(callback != null){
            callback.onNo();
        }
        dismiss();
        super.onBackPressed();
    }

    /**
     * callback and mode are package-private, so code in this package sets them before show; mode
     * defaults to 0, which is MODE_DEFAULT.
     */
    protected CreateShortcutPromptDialog(Context context) {
        super(context);
    }

    public interface Callback{
        abstract public void onYes();
        abstract public void onNo();
    }
}
