/*
 * Provides the Context that MyDiscoveryModule exposes, for the adapter and list view in the
 * component. Each get() calls the module's provideContext again, and nothing is cached here; the
 * component's DoubleCheck wrapper does the caching. A null result from the module becomes a
 * failure with the message below rather than being passed on.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class MyDiscoveryModule_ProvideContextFactory implements Factory<Context> {

    /**
     * Fixed at construction; every get() reads the context from this one module.
     */
    private final MyDiscoveryModule module;

    public MyDiscoveryModule_ProvideContextFactory(MyDiscoveryModule module) {
        this.module = module;
    }

    public static MyDiscoveryModule_ProvideContextFactory create(
            MyDiscoveryModule module) {
        return new MyDiscoveryModule_ProvideContextFactory(module);
    }

    /**
     * Static entry point for callers that hold the module directly rather than this factory.
     */
    public static Context proxyProvideContext(MyDiscoveryModule instance) {
        return NonNullChecker.checkNotNull(
                instance.provideContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Context provideInstance(
            MyDiscoveryModule module) {
        return proxyProvideContext(module);
    }

    @Override
    public Context get() {
        return provideInstance(module);
    }
}
