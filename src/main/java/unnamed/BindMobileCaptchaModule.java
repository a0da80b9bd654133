package unnamed;

import dagger.Module;
import dagger.Provides;

/**
 * The page that sends the SMS code to bind the number: provides its bind presenter.
 */
@Module
public class BindMobileCaptchaModule {
    private final BindMobileView view;
    private final String requestPosition;

    public BindMobileCaptchaModule(BindMobileView view, String requestPosition) {
        this.view = view;
        this.requestPosition = requestPosition;
    }

    @Provides
    public MobileBindPresenter provideMobileBindPresenter() {
        return new MobileBindPresenter(view, requestPosition);
    }
}
