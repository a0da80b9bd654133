package com.torbedor.iReader.ui.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AccountLoginTask;
import com.torbedor.iReader.account.LauncherTarget;
import com.torbedor.iReader.account.Login.model.LoginBroadReceiver;
import com.torbedor.iReader.account.LoginType;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.idea.ActionManager;
import com.torbedor.iReader.ui.fragment.LoginForgetpwdFragment;
import com.torbedor.iReader.ui.fragment.LoginFragment;

import org.json.JSONObject;

/**
 * The login screen's work: it shows the page the screen was opened for (login, change password,
 * bind phone), asks the account server for codes, logs in, changes the password, and tells the
 * login activity when the user is logged in.
 */
public class LoginPresenter extends FragmentPresenter<LoginFragment> {

    public LoginPresenter(LoginFragment view) {
        super(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getView().getArguments();
        Object target = args == null ? null : args.getSerializable("LauncherFor");
        if (target == LauncherTarget.CHANGE_PWD) {
            getView().initChangePwdView(Account.getInstance().getPhone());
        } else if (target == LauncherTarget.BIND_PHONE) {
            getView().initBindPhoneView();
        } else {
            getView().initLoginView();
            getView().fillPhoneNumber();
        }
    }

    public boolean onBackPress() {
        return false;
    }

    /** Asks for a code for the phone; the code button shows the state. */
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
                    getView().updatePcode(false, true, "");
                }
            }
        }, "phone", phone, "voice", voice ? "1" : "0");
    }

    /** Logs in with the phone and its code, or the account and its password. */
    public void login(LoginType type, String name, String password) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            return;
        }
        AccountRequest.post(AccountRequest.URL_LOGIN, new AccountRequest.Callback() {
            @Override
            public void onAnswer(JSONObject body, String message) {
                if (body == null) {
                    APP.showToast(message);
                    return;
                }
                onLoggedIn(body);
            }
        }, "type", type == LoginType.Phone ? "phone" : "password", "name", name, "password", password);
    }

    public void changePassword(String oldPassword, String newPassword) {
        AccountRequest.post(AccountRequest.URL_CHANGE_PWD, new AccountRequest.Callback() {
            @Override
            public void onAnswer(JSONObject body, String message) {
                APP.showToast(body != null ? "Password changed" : message);
                if (body != null) {
                    ActionManager.sendBroadcast(new Intent(LoginBroadReceiver.ACTION_CHANGE_PWD_SUCCESS));
                    notifyLoginFinished(true);
                }
            }
        }, "usr", Account.getInstance().getUserName(), "old", oldPassword, "new", newPassword);
    }

    public void openForgetPassword() {
        if (isViewAttached()) {
            getView().getCoverFragmentManager().startFragment(new LoginForgetpwdFragment());
        }
    }

    /** The server's answer to a login: the account (userName, token, type) and its profile. */
    public static void onLoggedIn(JSONObject body) {
        AccountLoginTask.update(body.optString("userName"), body.optString("token"), body.optString("type"), null);
        Account.getInstance().updateExtInfo(body.toString());
        notifyLoginFinished(true);
    }

    /** Tells the login activity the outcome; it closes with it. */
    public static void notifyLoginFinished(boolean success) {
        Intent intent = new Intent(LoginBroadReceiver.ACTION_LOGIN_FINISH);
        intent.putExtra(LoginBroadReceiver.EXTRA_LOGIN_SUCCESS, success);
        intent.putExtra(LoginBroadReceiver.EXTRA_NEED_FINISH_ANIMATION, true);
        ActionManager.sendBroadcast(intent);
    }
}
