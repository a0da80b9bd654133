/*
 * Dagger factory for RefreshData that calls provideRefreshData on the stored module through
 * provideInstance and a proxy. It keeps nothing, so scoping is left to the component.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class DiscoveryModule_ProvideRefreshDataFactory implements Factory<RefreshData> {
    private final DiscoveryModule module;

    public DiscoveryModule_ProvideRefreshDataFactory(DiscoveryModule module) {
        this.module = module;
    }

    @Override
    public RefreshData get() {
        return provideInstance(module);
    }

    public static DiscoveryModule_ProvideRefreshDataFactory create(DiscoveryModule module) {
        return new DiscoveryModule_ProvideRefreshDataFactory(module);
    }

    public static RefreshData provideInstance(DiscoveryModule module) {
        return proxyProvideRefreshData(module);
    }

    public static RefreshData proxyProvideRefreshData(DiscoveryModule instance) {
        // Each call asks the module again, so without the component's scope every request would
        // get a new empty RefreshData. The result passes through the same null check as the other
        // module factories.
        return NonNullChecker.checkNotNull(instance.provideRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
