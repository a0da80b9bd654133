/*
 * Base for login flows in which subclasses send third-party, token or register requests that all
 * report to one shared listener, which branches on the request type. HTTP failures are retried by
 * resetting and resending the same request while that type's budget lasts; after that, status 3
 * shows a network toast and failure is reported. A successful token login saves the user as
 * current, carries over the share token from the user present at construction when the ids match,
 * and reports 0. A register result hands the new account to onAccountReady.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

public abstract class LoginFlowHandler {
    private static final String TAG = LoginFlowHandler.class.getSimpleName();
    public interface ResultCallback {
        public void onResult(int errorCode);
    }

    /**
     * Retry budgets per request type, lowered on each resend and shared by every request of that
     * type for this handler's life; xiaomiRetries also drops on each OK response.
     */
    protected int xtRetries = 6;
    protected int xwRetries = 6;
    protected int xiaomiRetries = 6;

    protected Activity activity = null;

    protected UserInfo selectedAccount = null;

    protected int errorCode = 0;
    /**
     * Set only from isFreshUser after a successful third-party login.
     */
    protected boolean loggedIn = false;
    /**
     * Passed as the auto-retry flag by startXiaomiLogin only.
     */
    protected boolean autoRetry = true;

    /**
     * Each send helper stores its request here just before sending it.
     */
    BaseRequest pendingRequest = null;

    ResultCallback callback = null;

    /**
     * Current user captured at construction, used to carry its share token over to a logged-in
     * user with the same id.
     */
    UserInfo storedAccount = null;

    protected RequestCallback loginListener = new RequestCallback(){
        @Override
        public void onFinished(RequestResult callbackObject) {
            // OK responses branch by request type; RegisterRequest is tested before LoginRequest,
            // so a request of both types takes the register branch.
            if(callbackObject.getHttpResult().isOk()) {
                if(callbackObject instanceof OtherAccountLoginRequest) {
                    xiaomiRetries--;
                    OtherAccountLoginRequest loginRequest = (OtherAccountLoginRequest) callbackObject;
                    if(loginRequest.getApiResult().isSuccess()) {
                        loggedIn = loginRequest.isFreshUser();
                        Log.v(TAG, "Login with xiaomi token success.");
                        ExperimentConfig.getInstance().fetchConfig();
                        RefreshThrottle.record(RefreshThrottle.Task.LOGIN);
                        onXiaomiLoginSuccess(loginRequest);
                    } else {
                        //  更新认证失败
                        onLoginFailed(loginRequest.getApiResult().getCode());
                    }
                } else if(callbackObject instanceof RegisterRequest) {
                    RegisterRequest loginRequest = (RegisterRequest) callbackObject;
                    handleAccountLoginResult(loginRequest);
                } else if(callbackObject instanceof LoginRequest) {
                    LoginRequest loginRequest = (LoginRequest) callbackObject;
                    if (loginRequest.getApiResult().isSuccess()){
                        handleTokenLoginResult(loginRequest);
                    } else {
                        // A failed API result passes its own code straight to the callback.
                        notifyErrorCode(loginRequest.getApiResult().getCode());
                    }
                }
            } else {
                // With a budget of six, a request type gets up to six resends after the first send
                // before the failure path is taken.
                if(callbackObject instanceof OtherAccountLoginRequest && xiaomiRetries > 0) {
                    xiaomiRetries--;
                    OtherAccountLoginRequest loginRequest = (OtherAccountLoginRequest) callbackObject;
                    loginRequest.resetForRetry();
                    loginRequest.send();
                    Log.v(TAG, "going to retry login with xiaomi token");
                } else if(callbackObject instanceof LoginRequest && xtRetries > 0) {
                    xtRetries --;
                    LoginRequest loginRequest = (LoginRequest) callbackObject;
                    loginRequest.resetForRetry();
                    loginRequest.send();
                } else if(callbackObject instanceof RegisterRequest && xwRetries > 0) {
                    xwRetries--;
                    RegisterRequest loginRequest = (RegisterRequest)callbackObject;
                    loginRequest.resetForRetry();
                    loginRequest.send();
                } else {
                    // Only HTTP status code 3 shows the network toast; every exhausted or
                    // unmatched failure then reports -1.
                    if(callbackObject.getHttpResult().getStatusCode() == 3) {
                        ToastUtil.showNetworkDisconnectedToast();
                    }
                    notifyFailure();
                }
            }
        }

        @Override
        public void onCancel(){}
    };

    public LoginFlowHandler(Activity act) {
        activity = act;
        storedAccount = UserManager.getInstance().getCurrentUser();
    }

    public boolean isLoggedIn(){
        return loggedIn;
    }

    public void setCallback(ResultCallback cb) {
        callback = cb;
    }

    public int getErrorCode() {
        return errorCode;
    }

    protected void startXiaomiLogin(UserInfo userInfo) {
        OtherAccountLoginRequest loginRequest = new OtherAccountLoginRequest(loginListener);
        // fallback when the stored expiry can't be parsed
        long ttl = 7776000L;
        try {
            // A null or non-numeric expiresIn throws NumberFormatException and keeps the fallback.
            ttl = Long.valueOf(userInfo.expiresIn);
        } catch (Exception e) {}
        loginRequest.setLoginParams(userInfo.thirdPartyUid, userInfo.accessToken, userInfo.tokenSecret, ttl,
                userInfo.thirdPartyName, autoRetry, getSourceToken(userInfo.sourceType));
        pendingRequest = loginRequest;
        loginRequest.send();
    }

    /** Logs in with a third-party account's token (Weibo, Xiaomi...), kept in the user info. */
    protected void loginWithAccount(UserInfo user) {
        OtherAccountLoginRequest loginRequest = new OtherAccountLoginRequest(loginListener);
        // fallback when the stored expiry can't be parsed
        long ttl = 7776000L;
        try {
            ttl = Long.valueOf(user.expiresAt);
        } catch (Exception e) {}
        // In this call sessionId and accessToken fill the second and third arguments, auto retry
        // is off, and tokenJson goes in the last slot.
        loginRequest.setLoginParams(user.thirdPartyUid, user.sessionId, user.accessToken, ttl,
                user.loginType, false, user.tokenJson);
        pendingRequest = loginRequest;
        loginRequest.send();
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    protected String getSourceToken(String sourceType) {
        return null;
    }

    public void startTokenLogin(UserInfo userInfo, boolean isGuestLogin) {
        LoginRequest loginRequest = new LoginRequest(loginListener);
        loginRequest.setLoginInfo(userInfo.username, userInfo.password, isGuestLogin);
        pendingRequest = loginRequest;
        loginRequest.send();
    }

    protected void notifyFailure() {
        notifyResult(false);
    }

    /**
     * A successful result with a user copies the share token when ids match, saves the user as
     * current and then calls onAccountReady; success with no user fails with -1, and an API
     * failure fails with its own code.
     */
    protected void handleAccountLoginResult(RegisterRequest loginRequest) {
        if(loginRequest.getApiResult().isSuccess()){
            UserInfo newAccount = loginRequest.getUser();
            if(newAccount != null) {
                // sync share token from old account to new account
                if(storedAccount != null){
                    if(newAccount.userId == storedAccount.userId){
                        newAccount.setShareToken(storedAccount.getShareToken());
                    }
                }
                newAccount.prepareForSave();
                UserManager.getInstance().setCurrentUser(newAccount);
                onAccountReady(newAccount);
            } else {
                failWithError(-1);
            }
        } else {
            failWithError(loginRequest.getApiResult().getCode());
        }
    }

    abstract public void onAccountReady(UserInfo userInfo);

    abstract protected void onLoginFailed(int errorCode);

    abstract protected void onXiaomiLoginSuccess(OtherAccountLoginRequest loginRequest);

    /**
     * Keeps the code for getErrorCode but tells the callback only -1.
     */
    protected void failWithError(int errCode) {
        errorCode = errCode;
        notifyResult(false);
    }

    protected void handleTokenLoginResult(LoginRequest loginRequest) {
        UserInfo userInfo = loginRequest.getUser();
        if(userInfo != null) {
            // sync shareToken from old account to new account
            if(storedAccount != null){
                if(userInfo.userId == storedAccount.userId){
                    userInfo.setShareToken(storedAccount.getShareToken());
                }
            }
            // The config fetch and the login throttle record happen only when a user was returned.
            ExperimentConfig.getInstance().fetchConfig();
            userInfo.prepareForSave();
            UserManager.getInstance().setCurrentUser(userInfo);
            RefreshThrottle.record(RefreshThrottle.Task.LOGIN);
            notifyResult(true); //登录成功
        } else {
            notifyResult(false);//登录失败
        }
    }

    /**
     * Unlike notifyResult, this passes the exact code to the callback and stores it for
     * getErrorCode.
     */
    protected void notifyErrorCode(int errorCode){
        this.errorCode = errorCode;
        if (callback != null) {
            callback.onResult(errorCode);
        }
    }


    /**
     * With no callback set the result is dropped; errorCode is left unchanged.
     */
    protected void notifyResult(boolean res){
        if (callback != null){
            callback.onResult(res ? 0 : -1);
        }
    }
}
