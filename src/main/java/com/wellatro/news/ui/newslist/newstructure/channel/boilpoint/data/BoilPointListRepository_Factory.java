/*
 * Creates BoilPointListRepository objects for Dagger. The repository gets one local data source,
 * one remote data source, one offline data source and one GenericCardRepositoryHelper. The
 * constructor and create only keep the four providers and resolve nothing. Each call to get asks
 * every provider again, so each call returns a new repository built from whatever the providers
 * supply at that moment. newBoilPointListRepository skips providers and takes dependencies that
 * are already resolved.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BoilPointListRepository_Factory
        implements Factory<BoilPointListRepository> {
  /**
   * Providers are kept instead of values so that lookup waits until a repository is actually
   * requested.
   */
  private final Provider<BoilPointListLocalDataSource> localDataSourceProvider;

  private final Provider<BoilPointListRemoteDataSource> remoteDataSourceProvider;

  private final Provider<BoilPointListOfflineDataSource> offlineDataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> genericRepoHelperProvider;

  public BoilPointListRepository_Factory(
      Provider<BoilPointListLocalDataSource> localDataSourceProvider,
      Provider<BoilPointListRemoteDataSource> remoteDataSourceProvider,
      Provider<BoilPointListOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.offlineDataSourceProvider = offlineDataSourceProvider;
    this.genericRepoHelperProvider = genericRepoHelperProvider;
  }

  /**
   * Hands off to the static provideInstance, so the instance path and the static path build the
   * repository in the same way.
   */
  @Override
  public BoilPointListRepository get() {
    return provideInstance(
        localDataSourceProvider,
        remoteDataSourceProvider,
        offlineDataSourceProvider,
        genericRepoHelperProvider);
  }

  /**
   * Static equivalent of the constructor: it only wraps the four providers and builds no
   * repository.
   */
  public static BoilPointListRepository_Factory create(
      Provider<BoilPointListLocalDataSource> localDataSourceProvider,
      Provider<BoilPointListRemoteDataSource> remoteDataSourceProvider,
      Provider<BoilPointListOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new BoilPointListRepository_Factory(
        localDataSourceProvider,
        remoteDataSourceProvider,
        offlineDataSourceProvider,
        genericRepoHelperProvider);
  }

  /**
   * Uses the arguments as given, so null checks or scoping are up to the caller.
   */
  public static BoilPointListRepository newBoilPointListRepository(
      BoilPointListLocalDataSource localDataSource,
      BoilPointListRemoteDataSource remoteDataSource,
      BoilPointListOfflineDataSource offlineDataSource,
      GenericCardRepositoryHelper genericRepoHelper) {
    return new BoilPointListRepository(
        localDataSource,
        remoteDataSource,
        offlineDataSource,
        genericRepoHelper);
  }

  /**
   * Resolves the providers in argument order (local, remote, offline, helper) and passes the
   * results by position, so the order here must match the repository constructor's parameter
   * order.
   */
  public static BoilPointListRepository provideInstance(
      Provider<BoilPointListLocalDataSource> localDataSourceProvider,
      Provider<BoilPointListRemoteDataSource> remoteDataSourceProvider,
      Provider<BoilPointListOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new BoilPointListRepository(
        localDataSourceProvider.get(),
        remoteDataSourceProvider.get(),
        offlineDataSourceProvider.get(),
        genericRepoHelperProvider.get());
  }
}
