/*
 * Supplies InsightChannelRepository by resolving six providers and handing their values to
 * InsightNormalModule.provideNormalChannelRepository. get delegates to the static provideInstance,
 * which calls get on each provider in parameter order. provideInstance then passes the values to
 * proxyProvideNormalChannelRepository, which invokes the module method and checks its result. No
 * result is stored here, so each get builds a fresh repository through
 * InsightChannelRepositoryFactory. Any sharing must come from scoping applied outside this class.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class InsightNormalModule_ProvideNormalChannelRepositoryFactory implements Factory<InsightChannelRepository> {

    /**
     * Holds one provider per argument of the module method, in the same order. None of them is
     * read until get.
     */
    private final Provider<ChannelData> channelDataProvider;
    private final Provider<InsightChannelRepositoryFactory> repositoryFactoryProvider;
    private final Provider<InsightChannelLocalDataSource> localDataSourceProvider;
    private final Provider<InsightChannelRemoteDataSource> remoteDataSourceProvider;
    private final Provider<InsightChannelOfflineDataSource> offlineDataSourceProvider;
    private final Provider<GenericCardRepositoryHelper> repositoryHelperProvider;

    public InsightNormalModule_ProvideNormalChannelRepositoryFactory(
            Provider<ChannelData> channelDataProvider,
            Provider<InsightChannelRepositoryFactory> repositoryFactoryProvider,
            Provider<InsightChannelLocalDataSource> localDataSourceProvider,
            Provider<InsightChannelRemoteDataSource> remoteDataSourceProvider,
            Provider<InsightChannelOfflineDataSource> offlineDataSourceProvider,
            Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
        this.channelDataProvider = channelDataProvider;
        this.repositoryFactoryProvider = repositoryFactoryProvider;
        this.localDataSourceProvider = localDataSourceProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.offlineDataSourceProvider = offlineDataSourceProvider;
        this.repositoryHelperProvider = repositoryHelperProvider;
    }

    /**
     * Only stores the providers and reads none of them, so creating this factory has no cost for
     * the data sources.
     */
    public static InsightNormalModule_ProvideNormalChannelRepositoryFactory create(
            Provider<ChannelData> channelDataProvider,
            Provider<InsightChannelRepositoryFactory> repositoryFactoryProvider,
            Provider<InsightChannelLocalDataSource> localDataSourceProvider,
            Provider<InsightChannelRemoteDataSource> remoteDataSourceProvider,
            Provider<InsightChannelOfflineDataSource> offlineDataSourceProvider,
            Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
        return new InsightNormalModule_ProvideNormalChannelRepositoryFactory(
                channelDataProvider,
                repositoryFactoryProvider,
                localDataSourceProvider,
                remoteDataSourceProvider,
                offlineDataSourceProvider,
                repositoryHelperProvider);
    }

    /**
     * Provider values are fetched eagerly, before the module method runs. The order is channel
     * data, repository factory, local source, remote source, offline source, then helper.
     */
    public static InsightChannelRepository provideInstance(Provider<ChannelData> channelDataProvider, Provider<InsightChannelRepositoryFactory> repositoryFactoryProvider, Provider<InsightChannelLocalDataSource> localDataSourceProvider, Provider<InsightChannelRemoteDataSource> remoteDataSourceProvider, Provider<InsightChannelOfflineDataSource> offlineDataSourceProvider, Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
        return proxyProvideNormalChannelRepository(channelDataProvider.get(), repositoryFactoryProvider.get(), localDataSourceProvider.get(), remoteDataSourceProvider.get(), offlineDataSourceProvider.get(), repositoryHelperProvider.get());
    }

    @Override
    public InsightChannelRepository get() {
        // Entry point for callers holding the factory. It reuses the static path with the stored
        // providers, so both paths stay identical.
        return provideInstance(channelDataProvider, repositoryFactoryProvider, localDataSourceProvider, remoteDataSourceProvider, offlineDataSourceProvider, repositoryHelperProvider);
    }

    public static InsightChannelRepository proxyProvideNormalChannelRepository(ChannelData channelData, InsightChannelRepositoryFactory repositoryFactory, InsightChannelLocalDataSource localDataSource, InsightChannelRemoteDataSource remoteDataSource, InsightChannelOfflineDataSource offlineDataSource, GenericCardRepositoryHelper repositoryHelper) {
        // Calls the module's static method by its full name and passes the result to
        // NonNullChecker.checkNotNull. The message states that a non-@Nullable @Provides method
        // cannot return null. A null result from InsightChannelRepositoryFactory.create therefore
        // meets this check before it reaches any consumer.
        return NonNullChecker.checkNotNull(com.wellatro.news.ui.newslist.newstructure.channel.Insight.inject.InsightNormalModule.provideNormalChannelRepository(channelData, repositoryFactory, localDataSource, remoteDataSource, offlineDataSource, repositoryHelper),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
