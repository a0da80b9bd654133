/*
 * Logs in as a guest by building an account from the device guest name and sending a guest login
 * request, with the guide token attached when one is set. A response counts as success only if the
 * HTTP result is OK, the API result succeeds and a user comes back. API code 31 becomes -4 and any
 * other failure -1. notifyErrorCode keeps the exact code in errorCode but reports only 0 or -1
 * through notifyResult.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

public class GuestLoginHandler extends LoginFlowHandler {
    String guideToken = null;

    public GuestLoginHandler(Activity act) {
        super(act);
        activity = act;
    }

    public void startGuestLogin(boolean autoRetry) {
        selectedAccount = createGuestAccount();
        if (selectedAccount == null) {
            notifyResult(false);
        } else {
            requestGuestLogin(selectedAccount.username, autoRetry);
        }
    }

    private UserInfo createGuestAccount() {
        UserInfo userInfo = new UserInfo();
        userInfo.username = DeviceIdentity.getGuestName();
        // The guest password is the same string as the guest name.
        userInfo.password = userInfo.username;
        userInfo.accountType = 0;
        return userInfo;
    }

    private void requestGuestLogin(String guestId, boolean autoRetry) {
        LogUtils.logError("sam", "no guide login called once");
        GuestLoginRequest loginRequest = new GuestLoginRequest(guideListener);
        loginRequest.setCredentials(guestId, autoRetry);
        // An empty or null guide token is left off the request.
        if (!TextUtils.isEmpty(guideToken)){
            loginRequest.setCityInfo(guideToken);
        }
        loginRequest.send();
    }

    RequestCallback guideListener = new RequestCallback() {
        @Override
        public void onFinished(RequestResult callbackObject) {

            if (callbackObject instanceof GuestLoginRequest) {
                GuestLoginRequest loginRequest = (GuestLoginRequest) callbackObject;
                LogUtils.logError("sam", "no guide callback called once");

                int errorCode = -1;


                // The do/while(false) lets break jump to the shared failure path; success returns
                // early, so the failure event is not reported.
                do {
                    if (!loginRequest.getHttpResult().isOk()) {
                        //网络异常
                        break;
                    }


                    if (loginRequest.getApiResult().isSuccess()) {
                        ExperimentConfig.getInstance().fetchConfig();
                        UserInfo userInfo = loginRequest.getUser();
                        if (userInfo != null) {
                            errorCode = 0;

                            if (activity != null){
                                AnalyticsReporter.reportEventSingle(activity, "create_guest_result", "result", "success");
                            }
                            notifyErrorCode(errorCode);
                            return;
                        }
                    } else if (loginRequest.getApiResult().getCode() == 31) {
                        // Code 31 maps to -4; a successful API result with no user keeps -1.
                        errorCode = -4;
                    }
                } while (false);
                notifyErrorCode(errorCode);
                if (activity != null){
                    AnalyticsReporter.reportEventSingle(activity, "create_guest_result", "result", "failed");
                }

            }
        }

        @Override
        public void onCancel() {

        }
    };


    @Override
    public void onAccountReady(UserInfo userInfo) {
        selectedAccount = userInfo;
        // The password is replaced by one generated from the lowercased username and the username
        // itself before the token login, which is sent with the guest flag off.
        userInfo.password =
                ProfileIdGenerator.generate(userInfo.username.toLowerCase(), userInfo.username);
        startTokenLogin(userInfo, false);
    }

    @Override
    protected void onLoginFailed(int errorCode) {
    }

    @Override
    protected void onXiaomiLoginSuccess(OtherAccountLoginRequest loginRequest) {

    }

    @Override
    protected void failWithError(int errCode) {

    }

    @Override
    protected void notifyErrorCode(int errorCode){
        this.errorCode = errorCode;
        // The callback sees only 0 or -1, so a -4 reaches it as -1 while getErrorCode still
        // returns -4.
        if (errorCode == 0){
            notifyResult(true);
        } else {
            notifyResult(false);
        }

    }

    public void setGuideToken(String guideToken) {
        this.guideToken = guideToken;
    }
}
