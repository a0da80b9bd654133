/*
 * Shows a prompt with close, open and a third button that all share one click listener. onCreate
 * hands the listener to the three views, so the field must hold its value before the dialog is
 * first shown.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.wellatro.news.R;

import unnamed.NightModeSettings;

public class RecommendedAppPromptDialog extends Dialog {
    /**
     * Read once in onCreate; assigning it afterwards does not reach the buttons.
     */
    private View.OnClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(NightModeSettings.getInstance().isNightMode()) {
            setContentView(R.layout.recommended_app_prompt_dlg);
        } else {
            setContentView(R.layout.recommended_app_prompt_dlg);
        }

        findViewById(R.id.close).setOnClickListener(clickListener);
        findViewById(R.id.open).setOnClickListener(clickListener);

        Button btnSeeBeauty = (Button) findViewById(R.id.seeBeauty);
        btnSeeBeauty.setOnClickListener(clickListener);
    }

    /**
     * Protected, so only subclasses and classes in this package can construct it.
     */
    protected RecommendedAppPromptDialog(Context context) {
        super(context);
    }
}
