/*
 * Gives step one of binding a number its two presenters. build fails unless both modules were set
 * on the Builder. inject then asks each module for its presenter and assigns it to the fragment's
 * field, and fails if a module returns null.
 */
package unnamed;

import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.MobileBindStep1Fragment;

import dagger.internal.Preconditions;

/**
 * Injector of step one of binding a number, in the shape of a generated Dagger component: gives
 * the page its image captcha presenter (ImageCaptchaModule) and SMS code presenter
 * (BindMobileModule).
 */
public final class MobileBindStep1ComponentBuilder {
    private final ImageCaptchaModule imageCaptchaModule;
    private final BindMobileModule bindMobileModule;

    private MobileBindStep1ComponentBuilder(ImageCaptchaModule imageCaptchaModule, BindMobileModule bindMobileModule) {
        this.imageCaptchaModule = imageCaptchaModule;
        this.bindMobileModule = bindMobileModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(MobileBindStep1Fragment fragment) {
        // checkNotNull throws a NullPointerException with this message if a module's provide
        // method returns null.
        fragment.getImageCaptchaPresenter = Preconditions.checkNotNull(imageCaptchaModule.provideImageCaptchaPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
        fragment.getMobileCaptchaPresenter = Preconditions.checkNotNull(bindMobileModule.provideMobileCaptchaPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static final class Builder {
        private ImageCaptchaModule imageCaptchaModule;
        private BindMobileModule bindMobileModule;

        private Builder() {
        }

        public Builder imageCaptchaModule(ImageCaptchaModule imageCaptchaModule) {
            // A null module is rejected right away, when it is set, not later at build time.
            this.imageCaptchaModule = Preconditions.checkNotNull(imageCaptchaModule);
            return this;
        }

        public Builder bindMobileModule(BindMobileModule bindMobileModule) {
            this.bindMobileModule = Preconditions.checkNotNull(bindMobileModule);
            return this;
        }

        public MobileBindStep1ComponentBuilder build() {
            // Throws an IllegalStateException naming the module class if either module was never
            // set.
            Preconditions.checkBuilderRequirement(imageCaptchaModule, ImageCaptchaModule.class);
            Preconditions.checkBuilderRequirement(bindMobileModule, BindMobileModule.class);
            return new MobileBindStep1ComponentBuilder(imageCaptchaModule, bindMobileModule);
        }
    }
}
