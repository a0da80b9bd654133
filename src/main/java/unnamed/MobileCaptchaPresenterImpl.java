package unnamed;

/** The captcha presenter that a page makes by hand (the injected pages get MobileCaptchaPresenter itself). */
public class MobileCaptchaPresenterImpl extends MobileCaptchaPresenter {
    public MobileCaptchaPresenterImpl(MobileBindView view, String requestPosition) {
        super(view, requestPosition);
    }
}
