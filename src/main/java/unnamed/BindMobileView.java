package unnamed;

import android.content.Context;

/** A page that sends the mobile number and its SMS captcha to bind them, and shows the outcome. */
public interface BindMobileView {
    Context context();

    void bindMobileVerifyStart();

    void bindMobileVerifyFinish(BindMobileResult result);

    void bindMobileInvalidInput(String message);

    void bindMobileVerify246Error(BindMobileResult result);
}
