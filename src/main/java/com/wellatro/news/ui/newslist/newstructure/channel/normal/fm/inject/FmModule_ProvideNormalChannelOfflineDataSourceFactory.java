/*
 * Supplies NormalChannelOfflineDataSource objects from FmModule to the component through one
 * shared, field-free INSTANCE returned by create. Each get passes through provideInstance to the
 * proxy method, which calls FmModule.provideNormalChannelOfflineDataSource and checks the result
 * with the null-return message. This factory keeps no instance, so every get yields a newly built
 * data source, and the component's DoubleCheck wrapper is what limits it to one per component.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class FmModule_ProvideNormalChannelOfflineDataSourceFactory
implements Factory<NormalChannelOfflineDataSource> {
    private static final FmModule_ProvideNormalChannelOfflineDataSourceFactory INSTANCE = new FmModule_ProvideNormalChannelOfflineDataSourceFactory();

    public static FmModule_ProvideNormalChannelOfflineDataSourceFactory create() {
        return INSTANCE;
    }

    public static NormalChannelOfflineDataSource provideInstance() {
        return FmModule_ProvideNormalChannelOfflineDataSourceFactory.proxyProvideNormalChannelOfflineDataSource();
    }

    public static NormalChannelOfflineDataSource proxyProvideNormalChannelOfflineDataSource() {
        return NonNullChecker.checkNotNullWithMessage(FmModule.provideNormalChannelOfflineDataSource(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NormalChannelOfflineDataSource get() {
        return FmModule_ProvideNormalChannelOfflineDataSourceFactory.provideInstance();
    }
}
