/*
 * Dagger factory for DNRListListRepository. It holds one Provider per constructor dependency and
 * builds a new repository from their current values on each get(). The static helpers offer the
 * same construction, either from providers (create, provideInstance) or from ready instances
 * (newDNRListListRepository). The factory itself keeps no built instance.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.data;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DNRListListRepository_Factory implements Factory<DNRListListRepository> {
  /**
   * Providers are stored, not resolved, in the constructor, so each dependency is fetched only
   * when an instance is built.
   */
  private final Provider<GenericCardRepositoryHelper> genericRepoHelperProvider;

  private final Provider<NormalChannelLocalDataSource> localDataSourceProvider;

  private final Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider;

  private final Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider;

  private final Provider<DNRListRemoteDataSource> mDNRListRemoteDataSourceProvider;

  public DNRListListRepository_Factory(
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider,
      Provider<NormalChannelLocalDataSource> localDataSourceProvider,
      Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider,
      Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider,
      Provider<DNRListRemoteDataSource> mDNRListRemoteDataSourceProvider) {
    this.genericRepoHelperProvider = genericRepoHelperProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.offlineDataSourceProvider = offlineDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.mDNRListRemoteDataSourceProvider = mDNRListRemoteDataSourceProvider;
  }

  @Override
  public DNRListListRepository get() {
    return provideInstance(
        genericRepoHelperProvider,
        localDataSourceProvider,
        offlineDataSourceProvider,
        remoteDataSourceProvider,
        mDNRListRemoteDataSourceProvider);
  }

  /**
   * Equivalent to the constructor and keeps the providers in the same order as the parameters.
   */
  public static DNRListListRepository_Factory create(
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider,
      Provider<NormalChannelLocalDataSource> localDataSourceProvider,
      Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider,
      Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider,
      Provider<DNRListRemoteDataSource> mDNRListRemoteDataSourceProvider) {
    return new DNRListListRepository_Factory(
        genericRepoHelperProvider,
        localDataSourceProvider,
        offlineDataSourceProvider,
        remoteDataSourceProvider,
        mDNRListRemoteDataSourceProvider);
  }

  /**
   * Builds from already resolved dependencies in the helper, local, offline, remote, extra-remote
   * order used throughout this factory, which is also the repository constructor's order.
   */
  public static DNRListListRepository newDNRListListRepository(
      GenericCardRepositoryHelper genericRepoHelper,
      NormalChannelLocalDataSource localDataSource,
      NormalChannelOfflineDataSource offlineDataSource,
      NormalChannelRemoteDataSource remoteDataSource,
      DNRListRemoteDataSource mDNRListRemoteDataSource) {
    return new DNRListListRepository(
        genericRepoHelper,
        localDataSource,
        offlineDataSource,
        remoteDataSource,
        mDNRListRemoteDataSource);
  }

  /**
   * Resolves the five providers in parameter order and hands the values straight to the repository
   * constructor, which reorders them for its base class.
   */
  public static DNRListListRepository provideInstance(
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider,
      Provider<NormalChannelLocalDataSource> localDataSourceProvider,
      Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider,
      Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider,
      Provider<DNRListRemoteDataSource> mDNRListRemoteDataSourceProvider) {
    return new DNRListListRepository(
        genericRepoHelperProvider.get(),
        localDataSourceProvider.get(),
        offlineDataSourceProvider.get(),
        remoteDataSourceProvider.get(),
        mDNRListRemoteDataSourceProvider.get());
  }
}
