/*
 * Dagger factory that builds PopularChannelRepository from four providers, one for each
 * constructor argument. get() and provideInstance resolve the providers on each call and pass the
 * results in the constructor's order: local, remote, offline, helper. newPopularChannelRepository
 * takes ready-made instances instead.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds providers rather than instances, so the dependencies are only resolved when a repository
 * is built.
 */
public final class PopularChannelRepository_Factory implements Factory<PopularChannelRepository> {
  private final Provider<PopularLocalDataSource> localDataSourceProvider;

  private final Provider<PopularRemoteDataSource> remoteDataSourceProvider;

  private final Provider<PopularOfflineDataSource> offlineDataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> genericRepoHelperProvider;

  public PopularChannelRepository_Factory(
      Provider<PopularLocalDataSource> localDataSourceProvider,
      Provider<PopularRemoteDataSource> remoteDataSourceProvider,
      Provider<PopularOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.offlineDataSourceProvider = offlineDataSourceProvider;
    this.genericRepoHelperProvider = genericRepoHelperProvider;
  }

  @Override
  public PopularChannelRepository get() {
    // Each call resolves the providers again and constructs a new repository; this factory does
    // not cache it.
    return provideInstance(
        localDataSourceProvider,
        remoteDataSourceProvider,
        offlineDataSourceProvider,
        genericRepoHelperProvider);
  }

  /**
   * Static entry point that wraps the given providers without resolving any of them yet.
   */
  public static PopularChannelRepository_Factory create(
      Provider<PopularLocalDataSource> localDataSourceProvider,
      Provider<PopularRemoteDataSource> remoteDataSourceProvider,
      Provider<PopularOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new PopularChannelRepository_Factory(
        localDataSourceProvider,
        remoteDataSourceProvider,
        offlineDataSourceProvider,
        genericRepoHelperProvider);
  }

  /**
   * Direct constructor call for callers that already hold the four dependencies.
   */
  public static PopularChannelRepository newPopularChannelRepository(
      PopularLocalDataSource localDataSource,
      PopularRemoteDataSource remoteDataSource,
      PopularOfflineDataSource offlineDataSource,
      GenericCardRepositoryHelper repositoryHelper) {
    return new PopularChannelRepository(
        localDataSource, remoteDataSource, offlineDataSource, repositoryHelper);
  }

  /**
   * Calls get() on each provider exactly once, in the same argument order as the repository
   * constructor.
   */
  public static PopularChannelRepository provideInstance(
      Provider<PopularLocalDataSource> localDataSourceProvider,
      Provider<PopularRemoteDataSource> remoteDataSourceProvider,
      Provider<PopularOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new PopularChannelRepository(
        localDataSourceProvider.get(),
        remoteDataSourceProvider.get(),
        offlineDataSourceProvider.get(),
        genericRepoHelperProvider.get());
  }
}
