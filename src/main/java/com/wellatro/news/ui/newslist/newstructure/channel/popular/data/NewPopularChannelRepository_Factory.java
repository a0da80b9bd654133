/*
 * Builds NewPopularChannelRepository objects from providers for the local, remote and offline
 * popular data sources and the generic card repository helper. The get method delegates to the
 * static provideInstance, which resolves each provider once and calls the repository constructor.
 * create wraps the providers in a new factory, and newNewPopularChannelRepository builds from
 * resolved values. The repository is annotated UserScope, so sharing across get calls is decided
 * by the providers, not here.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NewPopularChannelRepository_Factory implements Factory<NewPopularChannelRepository> {
  /**
   * Fields are final and follow the repository constructor's parameter order: local, remote,
   * offline, helper.
   */
  private final Provider<PopularLocalDataSource> localDataSourceProvider;

  private final Provider<PopularRemoteDataSource> remoteDataSourceProvider;

  private final Provider<PopularOfflineDataSource> offlineDataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> genericRepoHelperProvider;

  public NewPopularChannelRepository_Factory(Provider<PopularLocalDataSource> localDataSourceProvider,
      Provider<PopularRemoteDataSource> remoteDataSourceProvider,
      Provider<PopularOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.offlineDataSourceProvider = offlineDataSourceProvider;
    this.genericRepoHelperProvider = genericRepoHelperProvider;
  }

  @Override
  public NewPopularChannelRepository get() {
    // Delegating keeps the provider resolution in provideInstance, which static callers can also
    // use directly.
    return provideInstance(
        localDataSourceProvider,
        remoteDataSourceProvider,
        offlineDataSourceProvider,
        genericRepoHelperProvider);
  }

  /**
   * No argument is checked. A null provider surfaces as a NullPointerException on the first get.
   */
  public static NewPopularChannelRepository_Factory create(
      Provider<PopularLocalDataSource> localDataSourceProvider,
      Provider<PopularRemoteDataSource> remoteDataSourceProvider,
      Provider<PopularOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new NewPopularChannelRepository_Factory(
        localDataSourceProvider, remoteDataSourceProvider, offlineDataSourceProvider, genericRepoHelperProvider);
  }

  /**
   * Proxies {@link NewPopularChannelRepository#NewPopularChannelRepository(PopularLocalDataSource,
   * PopularRemoteDataSource, PopularOfflineDataSource, GenericCardRepositoryHelper)}
   */
  public static NewPopularChannelRepository newNewPopularChannelRepository(
      PopularLocalDataSource localDataSource,
      PopularRemoteDataSource remoteDataSource,
      PopularOfflineDataSource offlineDataSource,
      GenericCardRepositoryHelper genericRepoHelper) {
    // The values go straight into the constructor, which gives the helper, local and offline
    // sources to its superclass and keeps the remote source itself.
    return new NewPopularChannelRepository(
        localDataSource, remoteDataSource, offlineDataSource, genericRepoHelper);
  }

  public static NewPopularChannelRepository provideInstance(
      Provider<PopularLocalDataSource> localDataSourceProvider,
      Provider<PopularRemoteDataSource> remoteDataSourceProvider,
      Provider<PopularOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    // Each provider is called once per repository, in order. If one throws, construction stops
    // before the later providers are called.
    return new NewPopularChannelRepository(
        localDataSourceProvider.get(),
        remoteDataSourceProvider.get(),
        offlineDataSourceProvider.get(),
        genericRepoHelperProvider.get());
  }
}
