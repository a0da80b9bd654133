package unnamed;

import android.app.Activity;

/**
 * Signs in with the authorisation code WeChat gave: the server exchanges it for the WeChat
 * account and answers with the app account.
 */
public class WeChatLoginHelper extends LoginFlowHandler {
    /** token_from of a WeChat code. */
    private static final int TOKEN_FROM_WECHAT = 3;

    public WeChatLoginHelper(Activity activity) {
        super(activity);
    }

    public void loginWithCode(String code) {
        OtherAccountLoginRequest request = new OtherAccountLoginRequest(loginListener);
        request.setLoginParams(null, null, code, 0L, TOKEN_FROM_WECHAT, autoRetry, null);
        pendingRequest = request;
        request.dispatch();
    }

    @Override
    public void onAccountReady(UserInfo userInfo) {
        notifyResult(true);
    }

    @Override
    protected void onLoginFailed(int errorCode) {
        failWithError(errorCode);
    }

    @Override
    protected void onXiaomiLoginSuccess(OtherAccountLoginRequest loginRequest) {
        UserInfo user = loginRequest.getUser();
        if (user == null) {
            notifyResult(false);
            return;
        }
        UserManager.getInstance().setAccount(user);
        onAccountReady(user);
    }
}
