package com.torbedor.iReader.uploadicon;

import android.content.DialogInterface;

import com.torbedor.iReader.app.APP;

/**
 * When the upload dialog closes, its progress goes away with it.
 */
public class DialogListener implements DialogInterface.OnDismissListener {
    private final ActivityUploadIconEdit mActivity;

    public DialogListener(ActivityUploadIconEdit activity) {
        mActivity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        APP.hideProgressDialog();
        mActivity.mDialog = null;
    }
}
