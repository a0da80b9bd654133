/*
 * Supplies NormalChannelRepository by calling the static
 * DailyChannelModule.provideNormalChannelRepository with six dependencies. Each dependency comes
 * from its own Provider held in a field; get() passes all six providers to provideInstance, which
 * resolves them and hands the values to the proxy method. The proxy calls the module method and
 * turns a null repository into a NullPointerException. Because the module method is static, no
 * module instance is needed or stored.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.DailyChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DailyChannelModule_ProvideNormalChannelRepositoryFactory implements Factory<NormalChannelRepository> {
  /**
   * Six providers, one per parameter of the module method; none is asked for a value until get()
   * or provideInstance runs.
   */
  private final Provider<ChannelData> channelDataProvider;
  private final Provider<NormalChannelRepositoryFactory> repositoryFactoryProvider;
  private final Provider<NormalChannelLocalDataSource> localDataSourceProvider;
  /**
   * Typed for DailyChannelRemoteDataSource, which reaches the factory as its remote source
   * argument.
   */
  private final Provider<DailyChannelRemoteDataSource> normalChannelRemoteDataSourceProvider;
  private final Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider;
  private final Provider<GenericCardRepositoryHelper> repositoryHelperProvider;

  public DailyChannelModule_ProvideNormalChannelRepositoryFactory(Provider<ChannelData> channelDataProvider, Provider<NormalChannelRepositoryFactory> repositoryFactoryProvider, Provider<NormalChannelLocalDataSource> localDataSourceProvider, Provider<DailyChannelRemoteDataSource> normalChannelRemoteDataSourceProvider, Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider, Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
    this.channelDataProvider = channelDataProvider;
    this.repositoryFactoryProvider = repositoryFactoryProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.normalChannelRemoteDataSourceProvider = normalChannelRemoteDataSourceProvider;
    this.offlineDataSourceProvider = offlineDataSourceProvider;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  /**
   * Static builder equal to the constructor; it keeps the providers as given and does not check
   * them for null.
   */
  public static DailyChannelModule_ProvideNormalChannelRepositoryFactory create(Provider<ChannelData> channelDataProvider, Provider<NormalChannelRepositoryFactory> repositoryFactoryProvider, Provider<NormalChannelLocalDataSource> localDataSourceProvider, Provider<DailyChannelRemoteDataSource> normalChannelRemoteDataSourceProvider, Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider, Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
    return new DailyChannelModule_ProvideNormalChannelRepositoryFactory(channelDataProvider, repositoryFactoryProvider, localDataSourceProvider, normalChannelRemoteDataSourceProvider, offlineDataSourceProvider, repositoryHelperProvider);
  }

  /**
   * Resolves the providers left to right in one call, so every dependency is requested on each
   * build; if any get() throws, no later provider is asked and no repository is made. Example:
   * with the factory provider failing, only ChannelData has been fetched.
   */
  public static NormalChannelRepository provideInstance(Provider<ChannelData> channelDataProvider, Provider<NormalChannelRepositoryFactory> repositoryFactoryProvider, Provider<NormalChannelLocalDataSource> localDataSourceProvider, Provider<DailyChannelRemoteDataSource> normalChannelRemoteDataSourceProvider, Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider, Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
    return proxyProvideNormalChannelRepository(channelDataProvider.get(), repositoryFactoryProvider.get(), localDataSourceProvider.get(), normalChannelRemoteDataSourceProvider.get(), offlineDataSourceProvider.get(), repositoryHelperProvider.get());
  }

  public static NormalChannelRepository proxyProvideNormalChannelRepository(ChannelData channelData, NormalChannelRepositoryFactory factory, NormalChannelLocalDataSource localDataSource, DailyChannelRemoteDataSource normalChannelRemoteDataSource, NormalChannelOfflineDataSource offlineDataSource, GenericCardRepositoryHelper repositoryHelper) {
    return Preconditions.checkNotNull(DailyChannelModule.provideNormalChannelRepository(channelData, factory, localDataSource, normalChannelRemoteDataSource, offlineDataSource, repositoryHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps nothing between calls, so each get() builds a fresh repository through the factory;
   * reuse of one instance must come from whoever holds this factory.
   */
  @Override
  public NormalChannelRepository get() {
    return provideInstance(channelDataProvider, repositoryFactoryProvider, localDataSourceProvider, normalChannelRemoteDataSourceProvider, offlineDataSourceProvider, repositoryHelperProvider);
  }
}
