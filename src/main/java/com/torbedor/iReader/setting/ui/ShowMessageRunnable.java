package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.app.APP;

/** Shows a message of the account-safety page as a toast. */
public class ShowMessageRunnable implements Runnable {
    private final FragmentSettingAccountSafe mFragment;
    private final String mMessage;

    public ShowMessageRunnable(FragmentSettingAccountSafe fragment, String message) {
        mFragment = fragment;
        mMessage = message;
    }

    @Override
    public void run() {
        APP.showToast(mMessage);
    }
}
