package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;

/**
 * What the quick-login pages (a mobile number and a text-message code, an image captcha first when the
 * server asks for one) ask of their login presenter.
 */
public interface ILoginPresenter {
    ContentValues reportRequestPosition();

    void setPresenterView(LoginView view);

    void setCurrentChooseMobileLoginWay(String way);

    void saveMobileNumberInfo(String mobile);

    /** Asks the server to send a code to the mobile; imageCaptcha is what the user read off the captcha, if any. */
    void onGetMobileCaptcha(String imageCaptcha, String mobile);

    void onMobileFastLogin(String mobile, String code);

    /** An image captcha for the mobile; the listener gets its picture's address, or null. */
    void onGetImageCaptcha(String mobile, CaptchaListener listener);

    /** Whether the presenter started the intent itself (the page starts it otherwise). */
    boolean startActivity(Activity activity, Intent intent);

    void onDestroy();

    interface CaptchaListener {
        void onCaptchaImage(String imageUrl);
    }
}
