/*
 * Factory that builds a PushHistoryRepository from three providers. The providers are stored when
 * the factory is constructed and are queried only when get() runs. Each get() therefore pulls a
 * local source, a remote source and a helper at that moment and passes them to a new repository.
 * newPushHistoryRepository takes ready instances instead and builds the repository directly,
 * without touching any provider.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushHistoryRepository_Factory implements Factory<PushHistoryRepository> {
  /**
   * This provider is queried once per repository built by get(), never when the factory is
   * constructed.
   */
  private final Provider<PushHistoryLocalDataSource> localDataSourceProvider;

  private final Provider<PushHistoryRemoteDataSource> remoteDataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> genericRepoHelperProvider;

  public PushHistoryRepository_Factory(
      Provider<PushHistoryLocalDataSource> localDataSourceProvider,
      Provider<PushHistoryRemoteDataSource> remoteDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.genericRepoHelperProvider = genericRepoHelperProvider;
  }

  /**
   * Each call builds a new repository. Any single per-scope instance must come from whatever wraps
   * this factory.
   */
  @Override
  public PushHistoryRepository get() {
    return provideInstance(localDataSourceProvider, remoteDataSourceProvider, genericRepoHelperProvider);
  }

  /**
   * Unlike the two data-source factories, this one returns a new factory on each call, because it
   * holds per-caller providers.
   */
  public static PushHistoryRepository_Factory create(
      Provider<PushHistoryLocalDataSource> localDataSourceProvider,
      Provider<PushHistoryRemoteDataSource> remoteDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new PushHistoryRepository_Factory(localDataSourceProvider, remoteDataSourceProvider, genericRepoHelperProvider);
  }

  /**
   * Static so that a repository can be built from providers without holding a factory instance.
   */
  public static PushHistoryRepository provideInstance(
      Provider<PushHistoryLocalDataSource> localDataSourceProvider,
      Provider<PushHistoryRemoteDataSource> remoteDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    // The argument order must match the repository constructor: local source, remote source, then
    // helper.
    return new PushHistoryRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get(), genericRepoHelperProvider.get());
  }

  /**
   * This builds from instances already at hand, so no provider is involved.
   */
  public static PushHistoryRepository newPushHistoryRepository(
      PushHistoryLocalDataSource localDataSource, PushHistoryRemoteDataSource remoteDataSource, GenericCardRepositoryHelper genericRepoHelper) {
    return new PushHistoryRepository(localDataSource, remoteDataSource, genericRepoHelper);
  }
}
