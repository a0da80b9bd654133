/*
 * Dagger factory that supplies ChannelData by calling provideChannelData on the stored module.
 * get, provideInstance and the proxy all route to that one call.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class DiscoveryModule_ProvideChannelDataFactory implements Factory<ChannelData> {
    private final DiscoveryModule module;

    public DiscoveryModule_ProvideChannelDataFactory(DiscoveryModule module) {
        this.module = module;
    }

    @Override
    public ChannelData get() {
        return provideInstance(module);
    }

    public static DiscoveryModule_ProvideChannelDataFactory create(DiscoveryModule module) {
        return new DiscoveryModule_ProvideChannelDataFactory(module);
    }

    public static ChannelData provideInstance(DiscoveryModule module) {
        return proxyProvideChannelData(module);
    }

    public static ChannelData proxyProvideChannelData(DiscoveryModule instance) {
        // The module's value is passed to NonNullChecker.checkNotNull with a message that a
        // non-@Nullable @Provides method may not return null. DiscoveryRequest.fromChannelData
        // separately handles a null channel.
        return NonNullChecker.checkNotNull(instance.provideChannelData(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
