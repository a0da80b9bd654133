package com.torbedor.iReader.account.Login.ui;

import android.view.View;
import com.torbedor.iReader.account.Login.model.LoginStatus;
import com.torbedor.iReader.app.APP;

/** The code page's submit: the agreement must be accepted where it is shown, then the login goes out. */
public class PcodeSubmitClickListener implements View.OnClickListener {
    private final LoginViewPcode view;

    public PcodeSubmitClickListener(LoginViewPcode view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.mAgreementLayout.getVisibility() == View.VISIBLE && LoginStatus.isAgreementRequired()
                && !LoginViewPcode.getAgreementCheck(view).isChecked()) {
            APP.showToast("Please accept the user agreement and privacy policy first");
            return;
        }
        view.submitLogin();
    }
}
