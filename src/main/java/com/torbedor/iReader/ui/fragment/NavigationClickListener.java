package com.torbedor.iReader.ui.fragment;

import android.view.View;

/**
 * The channel manager's close button: closes it with the channel changes. The login page's back
 * button: closes the login screen unless the page takes the back itself.
 */
public class NavigationClickListener implements View.OnClickListener {
    public final ChannelManagerFragment fragment;
    public final LoginFragment loginFragment;

    public NavigationClickListener(ChannelManagerFragment fragment) {
        this.fragment = fragment;
        this.loginFragment = null;
    }

    public NavigationClickListener(LoginFragment fragment) {
        this.fragment = null;
        this.loginFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment != null) {
            fragment.finishWithResult();
        } else if (!loginFragment.onBackPress() && loginFragment.getActivity() != null) {
            loginFragment.getActivity().finish();
        }
    }
}
