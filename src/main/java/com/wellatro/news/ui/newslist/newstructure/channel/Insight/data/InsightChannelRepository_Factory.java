/*
 * Dagger factory that builds InsightChannelRepository from four providers: the local, remote and
 * offline data sources and the card helper. The constructor and create() only store the providers.
 * get() delegates to provideInstance(), which resolves each provider at call time.
 * newInsightChannelRepository() takes ready instances instead.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InsightChannelRepository_Factory implements Factory<InsightChannelRepository> {
  /**
   * Providers are kept instead of instances so each get() asks them afresh. Whether that returns
   * shared objects depends on how each provider is scoped.
   */
  private final Provider<InsightChannelLocalDataSource> localDataSourceProvider;

  private final Provider<InsightChannelRemoteDataSource> remoteDataSourceProvider;

  private final Provider<InsightChannelOfflineDataSource> offlineDataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> genericRepoHelperProvider;

  public InsightChannelRepository_Factory(
      Provider<InsightChannelLocalDataSource> localDataSourceProvider,
      Provider<InsightChannelRemoteDataSource> remoteDataSourceProvider,
      Provider<InsightChannelOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.offlineDataSourceProvider = offlineDataSourceProvider;
    this.genericRepoHelperProvider = genericRepoHelperProvider;
  }

  @Override
  public InsightChannelRepository get() {
    // Each call builds a new repository; this factory caches nothing.
    return provideInstance(
        localDataSourceProvider,
        remoteDataSourceProvider,
        offlineDataSourceProvider,
        genericRepoHelperProvider);
  }

  /**
   * create() returns a new factory on every call, holding the given providers.
   */
  public static InsightChannelRepository_Factory create(
      Provider<InsightChannelLocalDataSource> localDataSourceProvider,
      Provider<InsightChannelRemoteDataSource> remoteDataSourceProvider,
      Provider<InsightChannelOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new InsightChannelRepository_Factory(
        localDataSourceProvider,
        remoteDataSourceProvider,
        offlineDataSourceProvider,
        genericRepoHelperProvider);
  }

  public static InsightChannelRepository provideInstance(
      Provider<InsightChannelLocalDataSource> localDataSourceProvider,
      Provider<InsightChannelRemoteDataSource> remoteDataSourceProvider,
      Provider<InsightChannelOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    // Providers are resolved in constructor order: local, remote, offline, then helper.
    return new InsightChannelRepository(
        localDataSourceProvider.get(),
        remoteDataSourceProvider.get(),
        offlineDataSourceProvider.get(),
        genericRepoHelperProvider.get());
  }

  /**
   * Lets a caller that already holds the four objects build the repository without providers.
   */
  public static InsightChannelRepository newInsightChannelRepository(
      InsightChannelLocalDataSource localDataSource,
      InsightChannelRemoteDataSource remoteDataSource,
      InsightChannelOfflineDataSource offlineDataSource,
      GenericCardRepositoryHelper genericRepoHelper) {
    return new InsightChannelRepository(
        localDataSource, remoteDataSource, offlineDataSource, genericRepoHelper);
  }
}
