package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Login through a device account (Xiaomi, OPPO). Subclasses start the account SDK's flow; the
 * SDK's answers (success, error, cancel) reach the listener.
 */
public abstract class ThirdLoginUtil {
    protected final Activity activity;
    protected LoginFlowListener loginListener;
    protected String vcode;
    protected SpecialLoginInfo specialLoginInfo;

    protected ThirdLoginUtil(Activity activity) {
        this.activity = activity;
    }

    /** Whether the device account can be used on this device. */
    public abstract boolean isAvailable();

    public abstract void start();

    public void setLoginListener(LoginFlowListener listener) {
        this.loginListener = listener;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setSpecialLoginInfo(SpecialLoginInfo info) {
        this.specialLoginInfo = info;
    }

    /** The account page's activity result. */
    public void handleLogin(Bundle bundle) {
        handleLoginSuccess(bundle);
    }

    public void handleLoginSuccess(Bundle bundle) {
        if (loginListener != null) {
            Intent data = new Intent();
            if (bundle != null) {
                data.putExtras(bundle);
            }
            loginListener.onResultIntent(data);
            loginListener.onFinished();
        }
    }

    public void handleLoginError(Bundle bundle) {
        if (loginListener != null) {
            loginListener.onFinished();
        }
    }

    public void handleLoginCancel(Bundle bundle) {
        if (loginListener != null) {
            loginListener.onLoginCanceled();
            loginListener.onFinished();
        }
    }

    public void reset() {
        loginListener = null;
        specialLoginInfo = null;
        vcode = null;
    }
}
