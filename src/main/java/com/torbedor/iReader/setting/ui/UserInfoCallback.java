package com.torbedor.iReader.setting.ui;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.UserInfoFetcher;

/** The account-safety page learns from the user's profile whether a phone is bound. */
public class UserInfoCallback implements UserInfoFetcher.Listener {
    private final FragmentSettingAccountSafe mFragment;

    public UserInfoCallback(FragmentSettingAccountSafe fragment) {
        mFragment = fragment;
    }

    @Override
    public void onFetched(boolean success) {
        mFragment.phoneBound = Account.getInstance().isBindPhone();
    }
}
