package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.view.View;
import com.torbedor.iReader.Entrance.UrlEntrance;
import com.torbedor.iReader.app.URL;

/** The code page's user-agreement link: opens the agreement in the web screen. */
public class UserAgreementClickListener implements View.OnClickListener {
    private final LoginViewPcode view;

    public UserAgreementClickListener(LoginViewPcode view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        UrlEntrance.open((Activity) view.getContext(), URL.appendURLParam(URL.URL_USER_AGREEMENT), false);
    }
}
