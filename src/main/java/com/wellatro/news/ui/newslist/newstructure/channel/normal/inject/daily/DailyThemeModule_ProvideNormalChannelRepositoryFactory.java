/*
 * Dagger factory for the repository provision in DailyThemeModule. It stores one Provider per
 * parameter of that method. get() goes through provideInstance, which pulls a value from each
 * provider, and then through proxyProvideNormalChannelRepository, which calls the static module
 * method and rejects a null result. The class caches nothing, so every get() builds a new
 * NormalChannelRepository, and once-per-scope behaviour must come from whatever wraps this
 * factory.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.DailyThemeRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DailyThemeModule_ProvideNormalChannelRepositoryFactory implements Factory<NormalChannelRepository> {
    /**
     * Providers rather than values are kept, so each dependency is resolved only when get() runs,
     * and again on every call.
     */
    private final Provider<ChannelData> channelDataProvider;

    private final Provider<NormalChannelRepositoryFactory> repositoryFactoryProvider;

    private final Provider<NormalChannelLocalDataSource> localDataSourceProvider;

    private final Provider<DailyThemeRemoteDataSource> remoteDataSourceProvider;

    private final Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider;

    private final Provider<GenericCardRepositoryHelper> repositoryHelperProvider;

    /**
     * The six providers are passed positionally, so their order must stay the same as in create
     * and provideInstance.
     */
    public DailyThemeModule_ProvideNormalChannelRepositoryFactory(Provider<ChannelData> channelDataProvider, Provider<NormalChannelRepositoryFactory> repositoryFactoryProvider, Provider<NormalChannelLocalDataSource> localDataSourceProvider, Provider<DailyThemeRemoteDataSource> remoteDataSourceProvider, Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider, Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
        this.channelDataProvider = channelDataProvider;
        this.repositoryFactoryProvider = repositoryFactoryProvider;
        this.localDataSourceProvider = localDataSourceProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.offlineDataSourceProvider = offlineDataSourceProvider;
        this.repositoryHelperProvider = repositoryHelperProvider;
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static DailyThemeModule_ProvideNormalChannelRepositoryFactory create(Provider<ChannelData> channelDataProvider, Provider<NormalChannelRepositoryFactory> repositoryFactoryProvider, Provider<NormalChannelLocalDataSource> localDataSourceProvider, Provider<DailyThemeRemoteDataSource> remoteDataSourceProvider, Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider, Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
        return new DailyThemeModule_ProvideNormalChannelRepositoryFactory(channelDataProvider, repositoryFactoryProvider, localDataSourceProvider, remoteDataSourceProvider, offlineDataSourceProvider, repositoryHelperProvider);
    }

    /**
     * Calls get() on each provider in parameter order, so a failure while creating any dependency
     * surfaces here before the module method runs.
     */
    public static NormalChannelRepository provideInstance(Provider<ChannelData> channelDataProvider, Provider<NormalChannelRepositoryFactory> repositoryFactoryProvider, Provider<NormalChannelLocalDataSource> localDataSourceProvider, Provider<DailyThemeRemoteDataSource> remoteDataSourceProvider, Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider, Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
        return proxyProvideNormalChannelRepository(channelDataProvider.get(), repositoryFactoryProvider.get(), localDataSourceProvider.get(), remoteDataSourceProvider.get(), offlineDataSourceProvider.get(), repositoryHelperProvider.get());
    }

    /**
     * Usable with ready values and no providers. Preconditions.checkNotNull throws a
     * NullPointerException carrying the given message if the module method returns null.
     */
    public static NormalChannelRepository proxyProvideNormalChannelRepository(ChannelData channelData, NormalChannelRepositoryFactory repositoryFactory, NormalChannelLocalDataSource localDataSource, DailyThemeRemoteDataSource remoteDataSource, NormalChannelOfflineDataSource offlineDataSource, GenericCardRepositoryHelper repositoryHelper) {
        return Preconditions.checkNotNull(DailyThemeModule.provideNormalChannelRepository(channelData, repositoryFactory, localDataSource, remoteDataSource, offlineDataSource, repositoryHelper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NormalChannelRepository get() {
        return provideInstance(channelDataProvider, repositoryFactoryProvider, localDataSourceProvider, remoteDataSourceProvider, offlineDataSourceProvider, repositoryHelperProvider);
    }
}
