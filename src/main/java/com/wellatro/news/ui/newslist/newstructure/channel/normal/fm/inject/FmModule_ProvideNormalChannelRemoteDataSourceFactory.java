/*
 * Supplies NormalChannelRemoteDataSource by delegating to the static
 * FmModule.provideNormalChannelRemoteDataSource method. create() always returns the one shared,
 * stateless INSTANCE. get(), provideInstance() and the proxy method form a chain that calls the
 * module method on every request.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class FmModule_ProvideNormalChannelRemoteDataSourceFactory implements Factory<NormalChannelRemoteDataSource> {
    private static final FmModule_ProvideNormalChannelRemoteDataSourceFactory INSTANCE = new FmModule_ProvideNormalChannelRemoteDataSourceFactory();

    public static FmModule_ProvideNormalChannelRemoteDataSourceFactory create() {
        return INSTANCE;
    }

    @Override
    public NormalChannelRemoteDataSource get() {
        return provideInstance();
    }

    public static NormalChannelRemoteDataSource provideInstance() {
        return proxyProvideNormalChannelRemoteDataSource();
    }

    public static NormalChannelRemoteDataSource proxyProvideNormalChannelRemoteDataSource() {
        // The module's result goes through NonNullChecker with the @Provides message, so this
        // binding does not accept null as a value.
        return NonNullChecker.checkNotNull(FmModule.provideNormalChannelRemoteDataSource(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
