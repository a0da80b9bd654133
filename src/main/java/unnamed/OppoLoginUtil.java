package unnamed;

import android.app.Activity;

/**
 * OPPO account login. The OPPO account SDK is not part of this build, so the account is never
 * available and a started login ends as an error.
 */
public class OppoLoginUtil extends ThirdLoginUtil {

    public OppoLoginUtil(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void start() {
        handleLoginError(null);
    }
}
