/*
 * Adapts CommonNormalModule.provideNormalChannelRepository to Dagger's Factory interface. The
 * constructor, or create, stores six providers. get calls provideInstance, which resolves every
 * provider and hands the values to proxyProvideNormalChannelRepository. That method calls the
 * module's static method and rejects a null result. The actual choice of repository, including
 * per-channel caching, happens in NormalChannelRepositoryFactory, not here.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommonNormalModule_ProvideNormalChannelRepositoryFactory implements Factory<NormalChannelRepository> {
    /**
     * The six provider fields follow the module method's parameter order: channel data, repository
     * factory, local, remote and offline data sources, and the card repository helper.
     */
    private final Provider<ChannelData> channelDataProvider;
    private final Provider<NormalChannelRepositoryFactory> repositoryFactoryProvider;
    private final Provider<NormalChannelLocalDataSource> localDataSourceProvider;
    private final Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider;
    private final Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider;
    private final Provider<GenericCardRepositoryHelper> repositoryHelperProvider;

    /**
     * Only stores the providers; nothing is resolved at construction.
     */
    public CommonNormalModule_ProvideNormalChannelRepositoryFactory(Provider<ChannelData> channelDataProvider, Provider<NormalChannelRepositoryFactory> repositoryFactoryProvider, Provider<NormalChannelLocalDataSource> localDataSourceProvider, Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider, Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider, Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
        this.channelDataProvider = channelDataProvider;
        this.repositoryFactoryProvider = repositoryFactoryProvider;
        this.localDataSourceProvider = localDataSourceProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.offlineDataSourceProvider = offlineDataSourceProvider;
        this.repositoryHelperProvider = repositoryHelperProvider;
    }

    /**
     * Every call resolves all six providers before the module method runs, even when the
     * repository factory will return a cached repository and ignore the data sources.
     */
    @Override
    public NormalChannelRepository get() {
        return provideInstance(channelDataProvider, repositoryFactoryProvider, localDataSourceProvider, remoteDataSourceProvider, offlineDataSourceProvider, repositoryHelperProvider);
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static CommonNormalModule_ProvideNormalChannelRepositoryFactory create(Provider<ChannelData> channelDataProvider, Provider<NormalChannelRepositoryFactory> repositoryFactoryProvider, Provider<NormalChannelLocalDataSource> localDataSourceProvider, Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider, Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider, Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
        return new CommonNormalModule_ProvideNormalChannelRepositoryFactory(channelDataProvider, repositoryFactoryProvider, localDataSourceProvider, remoteDataSourceProvider, offlineDataSourceProvider, repositoryHelperProvider);
    }

    /**
     * The providers are resolved left to right, starting with channel data. An exception from any
     * of them stops the call before the repository factory is reached.
     */
    public static NormalChannelRepository provideInstance(Provider<ChannelData> channelDataProvider, Provider<NormalChannelRepositoryFactory> repositoryFactoryProvider, Provider<NormalChannelLocalDataSource> localDataSourceProvider, Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider, Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider, Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
        return proxyProvideNormalChannelRepository(channelDataProvider.get(), repositoryFactoryProvider.get(), localDataSourceProvider.get(), remoteDataSourceProvider.get(), offlineDataSourceProvider.get(), repositoryHelperProvider.get());
    }

    /**
     * If the module method returns null, Preconditions.checkNotNull throws a NullPointerException
     * with the given message instead of passing null into the graph.
     */
    public static NormalChannelRepository proxyProvideNormalChannelRepository(ChannelData channelData, NormalChannelRepositoryFactory normalChannelRepositoryFactory, NormalChannelLocalDataSource localDataSource, NormalChannelRemoteDataSource remoteDataSource, NormalChannelOfflineDataSource offlineDataSource, GenericCardRepositoryHelper repositoryHelper) {
        return Preconditions.checkNotNull(CommonNormalModule.provideNormalChannelRepository(channelData, normalChannelRepositoryFactory, localDataSource, remoteDataSource, offlineDataSource, repositoryHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
