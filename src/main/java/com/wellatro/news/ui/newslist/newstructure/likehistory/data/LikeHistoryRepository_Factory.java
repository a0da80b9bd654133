/*
 * Builds LikeHistoryRepository instances for Dagger from providers of the local data source, the
 * remote data source and the GenericCardRepositoryHelper. get() delegates to provideInstance,
 * which resolves each provider on every call and passes the results to the constructor. Any
 * sharing of the repository is not handled inside this factory.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikeHistoryRepository_Factory implements Factory<LikeHistoryRepository> {
  /**
   * Each provider is kept for the factory's lifetime and queried again on every get(), so whether
   * the instances passed in are shared depends on that provider's own scoping.
   */
  private final Provider<LikeHistoryLocalDataSource> localDataSourceProvider;

  private final Provider<LikeHistoryRemoteDataSource> remoteDataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> genericRepoHelperProvider;

  public LikeHistoryRepository_Factory(
      Provider<LikeHistoryLocalDataSource> localDataSourceProvider,
      Provider<LikeHistoryRemoteDataSource> remoteDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.genericRepoHelperProvider = genericRepoHelperProvider;
  }

  @Override
  public LikeHistoryRepository get() {
    return provideInstance(localDataSourceProvider, remoteDataSourceProvider, genericRepoHelperProvider);
  }

  public static LikeHistoryRepository_Factory create(
      Provider<LikeHistoryLocalDataSource> localDataSourceProvider,
      Provider<LikeHistoryRemoteDataSource> remoteDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new LikeHistoryRepository_Factory(localDataSourceProvider, remoteDataSourceProvider, genericRepoHelperProvider);
  }

  /**
   * Constructs the repository directly from dependencies that are already resolved, for callers
   * that hold instances rather than providers.
   */
  public static LikeHistoryRepository newLikeHistoryRepository(
      LikeHistoryLocalDataSource localDataSource, LikeHistoryRemoteDataSource remoteDataSource,
      GenericCardRepositoryHelper helper) {
    return new LikeHistoryRepository(localDataSource, remoteDataSource, helper);
  }

  public static LikeHistoryRepository provideInstance(
      Provider<LikeHistoryLocalDataSource> localDataSourceProvider,
      Provider<LikeHistoryRemoteDataSource> remoteDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    // Providers are resolved in constructor order, local first, then remote, then the helper.
    return new LikeHistoryRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get(), genericRepoHelperProvider.get());
  }
}
