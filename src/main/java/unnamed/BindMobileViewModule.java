package unnamed;

import dagger.Module;
import dagger.Provides;

/**
 * The page that shows an image captcha: provides its captcha presenter.
 */
@Module
public class BindMobileViewModule {
    private final ImageCaptchaView view;

    public BindMobileViewModule(ImageCaptchaView view) {
        this.view = view;
    }

    @Provides
    public ImageCaptchaPresenter provideImageCaptchaPresenter() {
        return new ImageCaptchaPresenter(view);
    }
}
