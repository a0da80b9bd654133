/*
 * Dagger factory that builds HotChannelRepository from four providers, one per constructor
 * argument. get() and provideInstance() resolve each provider at call time and construct a new
 * repository. newHotChannelRepository instead takes dependencies that already exist. Nothing is
 * cached here; each get() yields a new instance.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HotChannelRepository_Factory implements Factory<HotChannelRepository> {
    private final Provider<HotLocalDataSource> localDataSourceProvider;

    private final Provider<HotRemoteDataSource> remoteDataSourceProvider;

    private final Provider<HotOfflineDataSource> offlineDataSourceProvider;

    private final Provider<GenericCardRepositoryHelper> genericRepoHelperProvider;

    /**
     * Stores the providers without calling them; no dependency is created until get().
     */
    public HotChannelRepository_Factory(
            Provider<HotLocalDataSource> localDataSourceProvider,
            Provider<HotRemoteDataSource> remoteDataSourceProvider,
            Provider<HotOfflineDataSource> offlineDataSourceProvider,
            Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
        this.localDataSourceProvider = localDataSourceProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.offlineDataSourceProvider = offlineDataSourceProvider;
        this.genericRepoHelperProvider = genericRepoHelperProvider;
    }

    @Override
    public HotChannelRepository get() {
        // Delegates to the static method, so the instance path and the static path build the
        // repository the same way.
        return provideInstance(
                localDataSourceProvider,
                remoteDataSourceProvider,
                offlineDataSourceProvider,
                genericRepoHelperProvider);
    }

    /**
     * Static entry point used in place of the constructor. It makes a new factory on each call,
     * unlike the no-argument factories, which share one instance.
     */
    public static HotChannelRepository_Factory create(
            Provider<HotLocalDataSource> localDataSourceProvider,
            Provider<HotRemoteDataSource> remoteDataSourceProvider,
            Provider<HotOfflineDataSource> offlineDataSourceProvider,
            Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
        return new HotChannelRepository_Factory(
                localDataSourceProvider,
                remoteDataSourceProvider,
                offlineDataSourceProvider,
                genericRepoHelperProvider);
    }

    public static HotChannelRepository newHotChannelRepository(
            HotLocalDataSource localDataSource,
            HotRemoteDataSource remoteDataSource,
            HotOfflineDataSource offlineDataSource,
            GenericCardRepositoryHelper genericRepoHelper) {
        // Argument order matches the repository's constructor: local, remote, offline, helper.
        return new HotChannelRepository(
                localDataSource, remoteDataSource, offlineDataSource, genericRepoHelper);
    }

    public static HotChannelRepository provideInstance(
            Provider<HotLocalDataSource> localDataSourceProvider,
            Provider<HotRemoteDataSource> remoteDataSourceProvider,
            Provider<HotOfflineDataSource> offlineDataSourceProvider,
            Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
        // Calls each provider's get() once per repository, in the order local, remote, offline,
        // helper, so each provider's own scoping decides whether dependencies are shared.
        return new HotChannelRepository(
                localDataSourceProvider.get(),
                remoteDataSourceProvider.get(),
                offlineDataSourceProvider.get(),
                genericRepoHelperProvider.get());
    }
}
