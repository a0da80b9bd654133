/*
 * Asks how images should load when there is no Wi-Fi, using OK, cancel and a tickable "don't ask
 * again" row. Ticking the row flips checked and redraws the box and hint. OK switches the app's
 * loading image mode to 3, and stores it as well when the box is ticked. OK and cancel both save
 * the box as the "dont_show_wifi_tip" preference and report one event with a NoMoreAsk flag before
 * closing. Each dismiss also resets the helper's tip state.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.ActionReporter;
import unnamed.PrefsStore;
import unnamed.WifiTipHelper;

public class NoWifiPromptDialog extends Dialog implements View.OnClickListener {

    public NoWifiPromptDialog(Context context) {
        super(context);
    }

    /**
     * Starts false on every new instance and is not read from preferences, so the box always opens
     * unticked.
     */
    boolean checked = false;
    ImageView checkImage = null;
    View promptButton = null;
    View cancelButton = null;
    View okButton = null;
    View hintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_wifi_alert_dlg);

        cancelButton = findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);

        okButton = findViewById(R.id.btnOK);
        okButton.setOnClickListener(this);

        promptButton = findViewById(R.id.btnPrompt);
        promptButton.setOnClickListener(this);

        checkImage = (ImageView) findViewById(R.id.btnCheck);
        hintView = findViewById(R.id.btnPromptHint);

        // Draws the unticked state and hides the hint before the user touches anything.
        updateCheckbox();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCancel) {
            saveDontShowWifiTip();
            // Cancel and OK report the same event and differ only in the third argument, 2 here
            // and 1 for OK.
            ActionReporter.reportPageEvent1904(0, 69, 2, buildNoMoreAskValues());
            dismiss();
        } else if (v.getId() == R.id.btnOK) {
            // The mode changes for the running app even when unticked; only a ticked box also
            // writes it to "loading_image".
            HipuApplication.getInstance().loadingImageMode = 3;
            if (checked) {
                PrefsStore.putInt("loading_image", 3);
            }
            saveDontShowWifiTip();
            ActionReporter.reportPageEvent1904(0, 69, 1, buildNoMoreAskValues());
            dismiss();
        } else if (v.getId() == R.id.btnPrompt) {
            checked = !checked;
            updateCheckbox();
        }
    }

    private ContentValues buildNoMoreAskValues() {
        ContentValues newsBoxValues = new ContentValues();


        if (checked) {
            newsBoxValues.put("NoMoreAsk", "1" );
        } else {
            newsBoxValues.put("NoMoreAsk", "0" );
        }
        return newsBoxValues;
    }

    private void updateCheckbox() {
        int resId = 0;
        if (checked) {
            resId = R.drawable.checked;
            hintView.setVisibility(View.VISIBLE);
        } else {
            resId = R.drawable.check;
            // INVISIBLE rather than GONE keeps the hint's space, so toggling the box does not
            // shift the layout.
            hintView.setVisibility(View.INVISIBLE);
        }
        checkImage.setImageResource(resId);
    }

    private void saveDontShowWifiTip() {
        PrefsStore.putBoolean("dont_show_wifi_tip", checked);
    }

    /**
     * Overriding dismiss makes the tip reset run after both buttons and after any other caller
     * that dismisses the dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        WifiTipHelper.resetWifiTip();
    }
}
