/*
 * Builds WinterOlympicRepository instances for Dagger from providers of its four dependencies: the
 * local, remote and offline data sources and the generic card helper. get() and provideInstance
 * call each provider's get() once per instance, in constructor order, so every call makes a new
 * repository from whatever the providers return at that time. create only wraps the providers and
 * builds nothing, and newWinterOlympicRepository takes dependencies the caller already holds.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.data;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WinterOlympicRepository_Factory implements Factory<WinterOlympicRepository> {
  /**
   * The providers are held instead of their values, so the dependencies are resolved at each
   * get(), not when the factory is made.
   */
  private final Provider<NormalChannelLocalDataSource> localDataSourceProvider;

  private final Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider;

  private final Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> genericRepoHelperProvider;

  public WinterOlympicRepository_Factory(
      Provider<NormalChannelLocalDataSource> localDataSourceProvider,
      Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider,
      Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.offlineDataSourceProvider = offlineDataSourceProvider;
    this.genericRepoHelperProvider = genericRepoHelperProvider;
  }

  /**
   * Each call builds a new repository. Nothing in this class caches the result.
   */
  @Override
  public WinterOlympicRepository get() {
    return provideInstance(
        localDataSourceProvider, remoteDataSourceProvider, offlineDataSourceProvider, genericRepoHelperProvider);
  }

  /**
   * Static equivalent of the constructor. No provider is read yet.
   */
  public static WinterOlympicRepository_Factory create(
      Provider<NormalChannelLocalDataSource> localDataSourceProvider,
      Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider,
      Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new WinterOlympicRepository_Factory(
        localDataSourceProvider,
        remoteDataSourceProvider,
        offlineDataSourceProvider,
        genericRepoHelperProvider);
  }

  /**
   * For callers that already hold the dependencies. No provider is involved.
   */
  public static WinterOlympicRepository newWinterOlympicRepository(
      NormalChannelLocalDataSource localDataSource,
      NormalChannelRemoteDataSource remoteDataSource,
      NormalChannelOfflineDataSource offlineDataSource,
      GenericCardRepositoryHelper genericRepoHelper) {
    return new WinterOlympicRepository(
        localDataSource, remoteDataSource, offlineDataSource, genericRepoHelper);
  }

  /**
   * Reads the providers in the order of the constructor parameters (local, remote, offline,
   * helper) and passes the values straight through.
   */
  public static WinterOlympicRepository provideInstance(
      Provider<NormalChannelLocalDataSource> localDataSourceProvider,
      Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider,
      Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new WinterOlympicRepository(
        localDataSourceProvider.get(),
        remoteDataSourceProvider.get(),
        offlineDataSourceProvider.get(),
        genericRepoHelperProvider.get());
  }
}
