/*
 * Builds the injector in two stages. The Builder collects both modules and rejects nulls. Then
 * build refuses to finish unless both modules are set. Each inject call asks the modules for
 * presenters and writes them into the fragment's fields. Nothing is cached here, so each call gets
 * whatever the provide methods return at that moment.
 */
package unnamed;

import com.wellatro.news.ui.settings.bindMobile.changeBindMobile.ChangeBindMobileStep1Fragment;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.LightMobileBindStep1Fragment;

import dagger.internal.Preconditions;

/**
 * Injector of step one of changing the bound number, in the shape of a generated Dagger component:
 * gives the page its SMS code presenter (BindMobileModule) and image captcha presenter
 * (BindMobileViewModule).
 */
public final class BindMobileComponent {
    private final BindMobileViewModule bindMobileViewModule;
    private final BindMobileModule bindMobileModule;

    private BindMobileComponent(BindMobileViewModule bindMobileViewModule, BindMobileModule bindMobileModule) {
        this.bindMobileViewModule = bindMobileViewModule;
        this.bindMobileModule = bindMobileModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Hands off to the private injector and drops the fragment it returns.
     */
    public void inject(ChangeBindMobileStep1Fragment fragment) {
        injectChangeBindMobileStep1Fragment(fragment);
    }

    public void inject(LightMobileBindStep1Fragment instance) {
        // On this page the code presenter field is mobileCaptchaPresenter. The change page calls
        // the same field getMobileCaptchaPresenter. If a module returns null, checkNotNull throws
        // a NullPointerException with this message, leaving the fragment partly injected.
        instance.mobileCaptchaPresenter = Preconditions.checkNotNull(bindMobileModule.provideMobileCaptchaPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
        instance.imageCaptchaPresenter = Preconditions.checkNotNull(bindMobileViewModule.provideImageCaptchaPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    private ChangeBindMobileStep1Fragment injectChangeBindMobileStep1Fragment(ChangeBindMobileStep1Fragment instance) {
        instance.getMobileCaptchaPresenter = Preconditions.checkNotNull(bindMobileModule.provideMobileCaptchaPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
        instance.imageCaptchaPresenter = Preconditions.checkNotNull(bindMobileViewModule.provideImageCaptchaPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    public static final class Builder {
        private BindMobileViewModule bindMobileViewModule;
        private BindMobileModule bindMobileModule;

        private Builder() {
        }

        public Builder viewModule(BindMobileViewModule bindMobileViewModule) {
            // A null module is rejected right away, when it is passed in, not later at build.
            this.bindMobileViewModule = Preconditions.checkNotNull(bindMobileViewModule);
            return this;
        }

        public Builder bindMobileModule(BindMobileModule bindMobileModule) {
            this.bindMobileModule = Preconditions.checkNotNull(bindMobileModule);
            return this;
        }

        public BindMobileComponent build() {
            // Throws IllegalStateException naming the module class when that setter was never
            // called. The modules are checked in this order.
            Preconditions.checkBuilderRequirement(bindMobileViewModule, BindMobileViewModule.class);
            Preconditions.checkBuilderRequirement(bindMobileModule, BindMobileModule.class);
            return new BindMobileComponent(bindMobileViewModule, bindMobileModule);
        }
    }
}
