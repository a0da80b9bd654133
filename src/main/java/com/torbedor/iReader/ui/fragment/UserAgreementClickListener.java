package com.torbedor.iReader.ui.fragment;

import android.view.View;
import com.torbedor.iReader.Entrance.UrlEntrance;
import com.torbedor.iReader.app.URL;

/** The login screen's user-agreement link: opens the agreement in the web screen. */
public class UserAgreementClickListener implements View.OnClickListener {
    private final LoginFragment fragment;

    public UserAgreementClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UrlEntrance.open(fragment.getActivity(), URL.appendURLParam(URL.URL_USER_AGREEMENT), false);
    }
}
