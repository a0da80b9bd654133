/*
 * Starts a login helper and maps its error code (0 for success) to the base class's success or
 * error handling. The helper is dropped once it reports a result, or on reset.
 */
package unnamed;

import android.app.Activity;

/**
 * Xiaomi account login, run by XiaomiLoginHelper (token, profile, then the app's own login).
 */
public class XiaomiLoginUtil extends ThirdLoginUtil {
    private XiaomiLoginHelper helper;

    public XiaomiLoginUtil(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isAvailable() {
        return activity != null && !activity.isFinishing();
    }

    @Override
    public void start() {
        helper = new XiaomiLoginHelper(activity);
        helper.setCallback(new LoginFlowHandler.ResultCallback() {
            @Override
            public void onResult(int errorCode) {
                if (errorCode == 0) {
                    handleLoginSuccess(null);
                } else {
                    handleLoginError(null);
                }
                helper = null;
            }
        });
        // The helper's flow begins with this call; each start() builds a fresh helper, replacing
        // any earlier one.
        helper.retryFetchToken();
    }

    @Override
    public void reset() {
        super.reset();
        helper = null;
    }
}
