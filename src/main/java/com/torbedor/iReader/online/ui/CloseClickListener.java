package com.torbedor.iReader.online.ui;

import android.view.View;

import com.torbedor.iReader.online.FeeManager;

/** The fee dialog's close button: drops the pending fee and closes. */
public class CloseClickListener implements View.OnClickListener {

    public final ActivityReFee activity;

    public CloseClickListener(ActivityReFee activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeeManager.getInstance().cancel();
        activity.hideProgressDialog();
        activity.finish();
    }
}
