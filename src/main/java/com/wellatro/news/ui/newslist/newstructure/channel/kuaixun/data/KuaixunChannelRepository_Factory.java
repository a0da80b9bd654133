/*
 * Builds KuaixunChannelRepository instances for Dagger from four providers, one for each
 * constructor dependency. create wraps the providers in a factory, get and provideInstance resolve
 * every provider and construct a new repository on each call, and newKuaixunChannelRepository
 * builds one straight from ready instances.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("PMD")
public final class KuaixunChannelRepository_Factory implements Factory<KuaixunChannelRepository> {
  private final Provider<KuaixunLocalDataSource> localDataSourceProvider;

  private final Provider<KuaixunRemoteDataSource> remoteDataSourceProvider;

  private final Provider<KuaixunOfflineDataSource> offlineDataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> genericRepoHelperProvider;

  /**
   * The providers are only stored here; none is resolved until get or provideInstance runs.
   */
  public KuaixunChannelRepository_Factory(
      Provider<KuaixunLocalDataSource> localDataSourceProvider,
      Provider<KuaixunRemoteDataSource> remoteDataSourceProvider,
      Provider<KuaixunOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.offlineDataSourceProvider = offlineDataSourceProvider;
    this.genericRepoHelperProvider = genericRepoHelperProvider;
  }

  @Override
  public KuaixunChannelRepository get() {
    // Nothing here caches the result, so each get returns a newly constructed repository.
    return provideInstance(
        localDataSourceProvider, remoteDataSourceProvider, offlineDataSourceProvider, genericRepoHelperProvider);
  }

  public static KuaixunChannelRepository_Factory create(
      Provider<KuaixunLocalDataSource> localDataSourceProvider,
      Provider<KuaixunRemoteDataSource> remoteDataSourceProvider,
      Provider<KuaixunOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new KuaixunChannelRepository_Factory(
        localDataSourceProvider, remoteDataSourceProvider, offlineDataSourceProvider, genericRepoHelperProvider);
  }

  /**
   * Takes the same arguments in the same order as the repository constructor: local, remote,
   * offline, then helper.
   */
  public static KuaixunChannelRepository newKuaixunChannelRepository(
      KuaixunLocalDataSource localDataSource,
      KuaixunRemoteDataSource remoteDataSource,
      KuaixunOfflineDataSource offlineDataSource,
      GenericCardRepositoryHelper genericRepoHelper) {
    return new KuaixunChannelRepository(
        localDataSource, remoteDataSource, offlineDataSource, genericRepoHelper);
  }

  public static KuaixunChannelRepository provideInstance(
      Provider<KuaixunLocalDataSource> localDataSourceProvider,
      Provider<KuaixunRemoteDataSource> remoteDataSourceProvider,
      Provider<KuaixunOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    // Each provider's get is called once per call, in constructor argument order, and the results
    // are passed straight to the constructor.
    return new KuaixunChannelRepository(
        localDataSourceProvider.get(),
        remoteDataSourceProvider.get(),
        offlineDataSourceProvider.get(),
        genericRepoHelperProvider.get());
  }
}
