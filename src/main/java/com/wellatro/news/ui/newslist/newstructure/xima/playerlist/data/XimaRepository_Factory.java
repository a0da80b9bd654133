/*
 * Dagger factory for XimaRepository that holds providers for the local and the remote data source.
 * get() and provideInstance take one instance from each provider and construct a new repository on
 * every call. newXimaRepository builds a repository from instances the caller already has, and
 * create only wraps the two providers.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaRepository_Factory implements Factory<XimaRepository> {
  private final Provider<XimaLocalDataSource> localDataSourceProvider;

  private final Provider<XimaRemoteDataSource> remoteDataSourceProvider;

  public XimaRepository_Factory(Provider<XimaLocalDataSource> localDataSourceProvider,
      Provider<XimaRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  public static XimaRepository_Factory create(
      Provider<XimaLocalDataSource> localDataSourceProvider,
      Provider<XimaRemoteDataSource> remoteDataSourceProvider) {
    return new XimaRepository_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static XimaRepository newXimaRepository(XimaLocalDataSource localDataSource,
      XimaRemoteDataSource remoteDataSource) {
    return new XimaRepository(localDataSource, remoteDataSource);
  }

  public static XimaRepository provideInstance(
      Provider<XimaLocalDataSource> localDataSourceProvider,
      Provider<XimaRemoteDataSource> remoteDataSourceProvider) {
    // The providers are asked again on every call, so whether two repositories share their data
    // sources depends on how those providers are scoped.
    return new XimaRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  @Override
  public XimaRepository get() {
    return provideInstance(localDataSourceProvider, remoteDataSourceProvider);
  }
}
