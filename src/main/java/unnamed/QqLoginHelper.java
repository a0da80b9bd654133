package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * QQ sign-in. The QQ SDK stand-in in this build has no sign-in, so starting it reports failure
 * at once and an activity result (request 11101) carries nothing to take over.
 */
public class QqLoginHelper extends LoginFlowHandler {

    public QqLoginHelper(Activity activity) {
        super(activity);
    }

    public void startLogin() {
        failWithError(-1);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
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
        onAccountReady(loginRequest.getUser());
    }
}
