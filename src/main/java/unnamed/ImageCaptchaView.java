package unnamed;

/** A page that shows an image captcha and reloads it on request. */
public interface ImageCaptchaView {
    void refreshImageCaptchaStart();

    void refreshImageCaptchaFinish(ImageCaptchaResult result);
}
