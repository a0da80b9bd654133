package unnamed;

import dagger.Module;
import dagger.Provides;

/**
 * The page that asks for SMS codes and where the bind was asked from: provides its code presenter.
 */
@Module
public class BindMobileModule {
    private final MobileBindView view;
    private final String requestPosition;

    public BindMobileModule(MobileBindView view, String requestPosition) {
        this.view = view;
        this.requestPosition = requestPosition;
    }

    @Provides
    public MobileCaptchaPresenter provideMobileCaptchaPresenter() {
        return new MobileCaptchaPresenter(view, requestPosition);
    }
}
