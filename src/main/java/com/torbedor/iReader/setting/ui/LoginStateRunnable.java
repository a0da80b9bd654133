package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.account.LauncherSource;

/** Asks the user to sign in before the account-safety items can be used. */
public class LoginStateRunnable implements Runnable {
    private final FragmentSettingAccountSafe mFragment;

    public LoginStateRunnable(FragmentSettingAccountSafe fragment) {
        mFragment = fragment;
    }

    @Override
    public void run() {
        if (mFragment.getActivity() != null) {
            mFragment.requireLogin(LauncherSource.ACCOUNTSAFE);
        }
    }
}
