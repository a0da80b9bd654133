package com.torbedor.iReader.ui.fragment;

import android.view.View;
import com.torbedor.iReader.Entrance.UrlEntrance;
import com.torbedor.iReader.app.URL;

/** The login screen's privacy-policy link: opens the policy in the web screen. */
public class PrivacyPolicyClickListener implements View.OnClickListener {
    private final LoginFragment fragment;

    public PrivacyPolicyClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UrlEntrance.open(fragment.getActivity(), URL.appendURLParam(URL.URL_PRIVACY_POLICY), false);
    }
}
