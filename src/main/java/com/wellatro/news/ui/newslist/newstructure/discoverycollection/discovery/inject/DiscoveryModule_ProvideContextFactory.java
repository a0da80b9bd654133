/*
 * Dagger factory that supplies the page Context by delegating get and provideInstance to a proxy
 * that calls provideContext on the stored module.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class DiscoveryModule_ProvideContextFactory implements Factory<Context> {
    private final DiscoveryModule module;

    public DiscoveryModule_ProvideContextFactory(DiscoveryModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideInstance(module);
    }

    public static DiscoveryModule_ProvideContextFactory create(DiscoveryModule module) {
        return new DiscoveryModule_ProvideContextFactory(module);
    }

    public static Context provideInstance(DiscoveryModule module) {
        return proxyProvideContext(module);
    }

    public static Context proxyProvideContext(DiscoveryModule instance) {
        // Returns the module's context after a NonNullChecker.checkNotNull call that carries the
        // rule that non-@Nullable @Provides methods may not return null.
        return NonNullChecker.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
