package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.fragment.LoginSetpwdFragment;

import org.json.JSONObject;

/**
 * The set-password page: the new password goes to the server under the ticket the code check gave
 * (pcodeSid); after a forgotten password the user is logged in with it.
 */
public class SetPwdPresenter extends FragmentPresenter<LoginSetpwdFragment> {

    public SetPwdPresenter(LoginSetpwdFragment view) {
        super(view);
    }

    public void setPassword(String password) {
        final boolean forget = getView().getArguments() != null && getView().getArguments().getBoolean("isForgetPwd");
        String sid = getView().getArguments() == null ? "" : getView().getArguments().getString("pcodeSid");
        AccountRequest.post(AccountRequest.URL_SET_PWD, new AccountRequest.Callback() {
            @Override
            public void onAnswer(JSONObject body, String message) {
                if (body == null) {
                    APP.showToast(message);
                    return;
                }
                APP.showToast("Password set");
                if (forget && body.has("token")) {
                    LoginPresenter.onLoggedIn(body);
                } else if (isViewAttached()) {
                    getView().finish();
                }
            }
        }, "pcodeSid", sid, "password", password);
    }
}
