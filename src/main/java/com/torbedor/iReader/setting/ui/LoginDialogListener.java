/*
 * Handles the sign-in prompt of the account safety page. On the yes button, and only while the
 * fragment has an activity, it starts LoginActivity tagged with the source that asked. The result
 * comes back to the fragment, and a slide-up transition plays.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.account.LauncherSource;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/** The "sign in first" dialog: its yes button opens the login screen for the given source. */
public class LoginDialogListener implements IDefaultFooterListener {
    private final FragmentSettingAccountSafe mFragment;
    private final LauncherSource mSource;

    public LoginDialogListener(FragmentSettingAccountSafe fragment, LauncherSource source) {
        mFragment = fragment;
        mSource = source;
    }

    @Override
    public void onEvent(int what, Object msg) {
        // Any other button does nothing. getActivity() is null once the fragment is detached, and
        // both the intent and the transition need it.
        if (what == BUTTON_YES && mFragment.getActivity() != null) {
            Intent intent = new Intent(mFragment.getActivity(), LoginActivity.class);
            intent.putExtra(LoginActivity.EXTRA_LAUNCHER_BY, mSource);
            // Started from the fragment, so its onActivityResult receives request code 28672.
            mFragment.startActivityForResult(intent, 28672);
            Util.overridePendingTransition(mFragment.getActivity(), R.anim.push_bottom_in, R.anim.options_panel_out);
        }
    }
}
