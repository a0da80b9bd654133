package unnamed;

/** A page that asks for an SMS captcha for a mobile number and shows how the request went. */
public interface MobileBindView {
    void getMobileCaptchaStart();

    void getMobileCaptchaFinish(CaptchaResult result);

    void getMobileCaptchaInvalidInput(String message);

    /** The number is bound to another account: the page asks the user whether to go on. */
    void getMobileCaptchaBindOtherAccount(CaptchaResult result);
}
