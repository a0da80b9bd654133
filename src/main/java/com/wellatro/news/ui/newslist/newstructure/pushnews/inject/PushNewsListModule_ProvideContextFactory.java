/*
 * Supplies the module's Context on each get, passing it through NonNullChecker.checkNotNull with a
 * message about non-@Nullable provide methods. No caching happens here; the component's
 * DoubleCheck wrapper provides it.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class PushNewsListModule_ProvideContextFactory implements Factory<Context> {
    private final PushNewsListModule module;

    public PushNewsListModule_ProvideContextFactory(PushNewsListModule module) {
        this.module = module;
    }

    public static PushNewsListModule_ProvideContextFactory create(PushNewsListModule module) {
        return new PushNewsListModule_ProvideContextFactory(module);
    }

    /**
     * These static paths let callers get the value from a module without creating a factory
     * object.
     */
    public static Context provideInstance(PushNewsListModule module) {
        return proxyProvideContext(module);
    }

    public static Context proxyProvideContext(PushNewsListModule instance) {
        return NonNullChecker.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideInstance(this.module);
    }
}
