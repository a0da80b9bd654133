package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.guide.LoginPresenter;

/**
 * Verifying the account's own mobile (for the we-media login): the code goes to the number typed, which
 * must end like the account's bound mobile, and the login runs with that number and code.
 */
public class MobileVerifyPresenter extends LoginPresenter {
    private boolean loading;

    public MobileVerifyPresenter(Activity activity, LoginView view) {
        super(activity, view, "mine_wemedia");
        setPresenterView(new LoginView() {
            @Override
            public void loginStart() {
                loading = true;
                view.loginStart();
            }

            @Override
            public void handleLoginFailed(LoginError error) {
                loading = false;
                view.handleLoginFailed(error);
            }

            @Override
            public void handleLoginFinish() {
                loading = false;
                view.handleLoginFinish();
            }

            @Override
            public void handleGetMobileCaptchaFail(int errorCode, String displayMessage, String errorMessage) {
                view.handleGetMobileCaptchaFail(errorCode, displayMessage, errorMessage);
            }

            @Override
            public void handleGetMobileCaptchaSuccess(int errorCode, String displayMessage) {
                view.handleGetMobileCaptchaSuccess(errorCode, displayMessage);
            }
        });
    }

    /** The last four digits of the account's bound mobile. */
    public String getPhoneTail() {
        HipuAccount account = AccountManager2.getInstance().getAccount();
        String mobile = account == null || account.maskMobile == null ? "" : account.maskMobile;
        return mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile;
    }

    public boolean isLoading() {
        return loading;
    }

    private boolean matchesAccount(String phone) {
        String tail = getPhoneTail();
        return !TextUtils.isEmpty(phone) && phone.length() == 11 && !tail.isEmpty() && phone.endsWith(tail);
    }

    /** Sends a code to the phone if it is the account's; true when it was sent. */
    public boolean requestCaptcha(String phone) {
        if (!matchesAccount(phone)) {
            return false;
        }
        onGetMobileCaptcha(null, "86" + phone);
        return true;
    }

    /** Logs in with the phone and its code; true when the login started. */
    public boolean login(String phone, String captcha) {
        if (loading || !matchesAccount(phone) || TextUtils.isEmpty(captcha)) {
            return false;
        }
        onMobileFastLogin("86" + phone, captcha);
        return true;
    }
}
