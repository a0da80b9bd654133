/*
 * Finishes a login by sending a token login for the account it is handed, with the guest flag set;
 * the failure and third-party success hooks do nothing.
 */
package unnamed;

import android.app.Activity;

public class AccountLoginHandler extends LoginFlowHandler {

    public AccountLoginHandler(Activity act) {
        super(act);
        activity = act;
    }

    @Override
    public void onAccountReady(UserInfo userInfo) {
        selectedAccount = userInfo;
        startTokenLogin(userInfo, true);
    }

    @Override
    protected void onLoginFailed(int errorCode) {
    }

    @Override
    protected void onXiaomiLoginSuccess(OtherAccountLoginRequest loginRequest) {

    }
}
