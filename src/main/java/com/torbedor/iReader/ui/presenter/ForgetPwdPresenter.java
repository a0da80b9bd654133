/*
 * Drives the forgotten-password page through two account-server requests: requestCode has a code
 * sent to the phone, and checkCode posts the phone and code, then opens the set-password page with
 * the returned pcodeSid and its forgot flag set to true.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.fragment.LoginForgetpwdFragment;
import com.torbedor.iReader.ui.fragment.LoginSetpwdFragment;

import org.json.JSONObject;

/**
 * The forgotten-password page: a code is sent to the phone; the server checks phone and code and
 * answers with a ticket (pcodeSid) under which the set-password page sets the new password.
 */
public class ForgetPwdPresenter extends FragmentPresenter<LoginForgetpwdFragment> {

    public ForgetPwdPresenter(LoginForgetpwdFragment view) {
        super(view);
    }

    /**
     * voice picks a spoken code ("1") over a text one ("0"); a null body means failure, so the
     * server message is toasted and the page reset so the user can ask again.
     */
    public void requestCode(String phone, boolean voice) {
        AccountRequest.post(AccountRequest.URL_SEND_CODE, new AccountRequest.Callback() {
            @Override
            public void onAnswer(JSONObject body, String message) {
                if (!isViewAttached()) {
                    return;
                }
                if (body != null) {
                    getView().updatePcode(true, false, "Code sent");
                } else {
                    APP.showToast(message);
                    getView().resetView();
                }
            }
        }, "phone", phone, "voice", voice ? "1" : "0");
    }

    public void checkCode(String phone, String code) {
        AccountRequest.post(AccountRequest.URL_CHECK_CODE, new AccountRequest.Callback() {
            @Override
            public void onAnswer(JSONObject body, String message) {
                // A failed check toasts its message even when the page is gone, while the next
                // page is opened only while this view is still attached.
                if (body == null) {
                    APP.showToast(message);
                } else if (isViewAttached()) {
                    getView().getCoverFragmentManager().startFragment(LoginSetpwdFragment.newInstance(body.optString("pcodeSid"), true));
                }
            }
        }, "phone", phone, "code", code);
    }
}
