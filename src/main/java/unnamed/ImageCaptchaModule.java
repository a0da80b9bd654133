package unnamed;

import dagger.Module;
import dagger.Provides;

/**
 * The page that shows an image captcha: provides its captcha presenter.
 */
@Module
public class ImageCaptchaModule {
    private final ImageCaptchaView view;

    public ImageCaptchaModule(ImageCaptchaView view) {
        this.view = view;
    }

    @Provides
    public ImageCaptchaPresenter provideImageCaptchaPresenter() {
        return new ImageCaptchaPresenter(view);
    }
}
