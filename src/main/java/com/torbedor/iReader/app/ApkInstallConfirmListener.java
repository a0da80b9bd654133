package com.torbedor.iReader.app;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/**
 * The "install?" dialog of an apk shipped in the assets: OK installs it (the dialog's parameter is
 * the asset name).
 */
public class ApkInstallConfirmListener implements IDefaultFooterListener {
    private final HandlerMessageHelper mHelper;

    public ApkInstallConfirmListener(HandlerMessageHelper helper) {
        mHelper = helper;
    }

    @Override
    public void onEvent(int what, Object msg) {
        if (what == BUTTON_YES && msg != null) {
            HandlerMessageHelper.delegateInstallFromAssets(mHelper, String.valueOf(msg));
        }
    }
}
