/*
 * Shows a login tip made of a message built from accountName, a tickable sync option row and two
 * buttons. The row and both buttons share one package-visible click listener. The fields are read
 * only in onCreate, so accountName and clickListener must be assigned before the dialog is first
 * shown.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.NightModeSettings;

public class XiaomiLoginTipDialog extends Dialog {

    View syncOption;
    ImageView checkbox;
    TextView messageView;
    /**
     * Formatted into the tip when the dialog is created; a null here is formatted into the text
     * rather than rejected.
     */
    String accountName;

    protected XiaomiLoginTipDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (NightModeSettings.getInstance().isNightMode()) {
            setContentView(R.layout.xiaomi_login_tip_dialog_night);
        } else {
            setContentView(R.layout.xiaomi_login_tip_dialog);
        }

        syncOption = findViewById(R.id.sync_option);
        checkbox = (ImageView) findViewById(R.id.checkbox);
        syncOption.setOnClickListener(clickListener);

        messageView = (TextView) findViewById(R.id.txv_message);
        findViewById(R.id.txv_left_btn).setOnClickListener(clickListener);
        findViewById(R.id.txv_right_btn).setOnClickListener(clickListener);

        messageView.setText(getContext().getString(R.string.using_xiaomi_account_tip, accountName));
    }

    /**
     * Handed to the three clickable views in onCreate, so assigning it later has no effect on
     * them.
     */
    View.OnClickListener clickListener;

}
