/*
 * Builds the step-two injector from a Builder that must receive both modules. Each inject method
 * writes the same pair of presenters into one of three fragment types; only the field name for the
 * code presenter differs. Because the shown provide methods construct new presenters on every
 * call, each injected fragment gets its own instances.
 */
package unnamed;

import com.wellatro.news.ui.settings.bindMobile.changeBindMobile.ChangeBindMobileStep2Fragment;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.LightMobileBindStep2Fragment;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.MobileBindStep2Fragment;

import dagger.internal.Preconditions;

/**
 * Injector of step two of binding or changing the number, in the shape of a generated Dagger
 * component: gives the page its SMS code presenter (BindMobileModule) and its bind presenter
 * (BindMobileCaptchaModule). module/captchaModule are the same setters under the names the
 * change page uses.
 */
public final class BindMobileComponentBuilder {
    private final BindMobileModule bindMobileModule;
    private final BindMobileCaptchaModule bindMobileCaptchaModule;

    private BindMobileComponentBuilder(BindMobileModule bindMobileModule, BindMobileCaptchaModule bindMobileCaptchaModule) {
        this.bindMobileModule = bindMobileModule;
        this.bindMobileCaptchaModule = bindMobileCaptchaModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ChangeBindMobileStep2Fragment fragment) {
        // The change page and MobileBindStep2Fragment name the code presenter field
        // getMobileCaptchaPresenter; the light page names it mobileCaptchaPresenter.
        fragment.getMobileCaptchaPresenter = getMobileCaptchaPresenter();
        fragment.mobileBindPresenter = getMobileBindPresenter();
    }

    public void inject(MobileBindStep2Fragment fragment) {
        fragment.getMobileCaptchaPresenter = getMobileCaptchaPresenter();
        fragment.mobileBindPresenter = getMobileBindPresenter();
    }

    public void inject(LightMobileBindStep2Fragment fragment) {
        // The light page uses the field name mobileCaptchaPresenter, so it needs its own overload.
        fragment.mobileCaptchaPresenter = getMobileCaptchaPresenter();
        fragment.mobileBindPresenter = getMobileBindPresenter();
    }

    /**
     * Shared by all three inject methods. A null from the module becomes a NullPointerException
     * with this message before any field is written for that presenter.
     */
    private MobileCaptchaPresenter getMobileCaptchaPresenter() {
        return Preconditions.checkNotNull(bindMobileModule.provideMobileCaptchaPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    private MobileBindPresenter getMobileBindPresenter() {
        return Preconditions.checkNotNull(bindMobileCaptchaModule.provideMobileBindPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static final class Builder {
        private BindMobileModule bindMobileModule;
        private BindMobileCaptchaModule bindMobileCaptchaModule;

        private Builder() {
        }

        public Builder bindMobileModule(BindMobileModule bindMobileModule) {
            // Rejects null here, so build's check only catches a module that was never set.
            this.bindMobileModule = Preconditions.checkNotNull(bindMobileModule);
            return this;
        }

        /**
         * Alias setter: calling both this and bindMobileModule keeps whichever came last.
         */
        public Builder module(BindMobileModule bindMobileModule) {
            return bindMobileModule(bindMobileModule);
        }

        public Builder bindMobileCaptchaModule(BindMobileCaptchaModule bindMobileCaptchaModule) {
            this.bindMobileCaptchaModule = Preconditions.checkNotNull(bindMobileCaptchaModule);
            return this;
        }

        public Builder captchaModule(BindMobileCaptchaModule bindMobileCaptchaModule) {
            return bindMobileCaptchaModule(bindMobileCaptchaModule);
        }

        public BindMobileComponentBuilder build() {
            // Throws IllegalStateException naming the module class when its setter was never
            // called.
            Preconditions.checkBuilderRequirement(bindMobileModule, BindMobileModule.class);
            Preconditions.checkBuilderRequirement(bindMobileCaptchaModule, BindMobileCaptchaModule.class);
            return new BindMobileComponentBuilder(bindMobileModule, bindMobileCaptchaModule);
        }
    }
}
