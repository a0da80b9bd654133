/*
 * Builds FmChannelRepository objects for Dagger from four providers: the fm local store, the
 * normal remote store, the normal offline store and the generic card helper. create wraps the
 * providers, and get resolves them and calls the repository constructor. newFmChannelRepository
 * takes values that are already built. The factory keeps no instance, so each get produces a new
 * repository.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.data;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FmChannelRepository_Factory implements Factory<FmChannelRepository> {
  /**
   * The provider type is FmChannelLocalDataSource rather than the normal local store, so the
   * fm-specific cache behaviour reaches the repository through this field.
   */
  private final Provider<FmChannelLocalDataSource> localDataSourceProvider;

  private final Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider;

  private final Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider;

  /**
   * Each field holds a provider, not a value, so the dependency is looked up only when get runs,
   * not when the factory is created.
   */
  private final Provider<GenericCardRepositoryHelper> genericRepoHelperProvider;

  public FmChannelRepository_Factory(
      Provider<FmChannelLocalDataSource> localDataSourceProvider,
      Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider,
      Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.offlineDataSourceProvider = offlineDataSourceProvider;
    this.genericRepoHelperProvider = genericRepoHelperProvider;
  }

  /**
   * Static entry point the component uses; it only stores the four providers and builds nothing
   * yet.
   */
  public static FmChannelRepository_Factory create(
      Provider<FmChannelLocalDataSource> localDataSourceProvider,
      Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider,
      Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new FmChannelRepository_Factory(localDataSourceProvider, remoteDataSourceProvider, offlineDataSourceProvider, genericRepoHelperProvider);
  }

  /**
   * Skips the providers and calls the constructor directly with values the caller already has, in
   * the order local, remote, offline, helper.
   */
  public static FmChannelRepository newFmChannelRepository(
      FmChannelLocalDataSource localDataSource, NormalChannelRemoteDataSource remoteDataSource,
      NormalChannelOfflineDataSource offlineDataSource,
      GenericCardRepositoryHelper genericCardRepoHelper) {
    return new FmChannelRepository(localDataSource, remoteDataSource, offlineDataSource, genericCardRepoHelper);
  }

  /**
   * Calls get on the four providers in field order and passes the results by position, which must
   * match the FmChannelRepository constructor's parameter order.
   */
  public static FmChannelRepository provideInstance(
      Provider<FmChannelLocalDataSource> localDataSourceProvider,
      Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider,
      Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new FmChannelRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get(), offlineDataSourceProvider.get(), genericRepoHelperProvider.get());
  }

  @Override
  public FmChannelRepository get() {
    return provideInstance(localDataSourceProvider, remoteDataSourceProvider, offlineDataSourceProvider, genericRepoHelperProvider);
  }
}
