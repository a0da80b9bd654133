/*
 * Dagger factory for the repository, which takes its remote data source from a provider each time
 * an instance is built.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaDetailShowsRepository_Factory implements Factory<XimaDetailShowsRepository> {
  /**
   * Supplies the constructor's only argument and is read lazily, once for each get() call.
   */
  private final Provider<XimaDetailShowsRemoteDataSource> remoteDataSourceProvider;

  public XimaDetailShowsRepository_Factory(
      Provider<XimaDetailShowsRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  public static XimaDetailShowsRepository_Factory create(
      Provider<XimaDetailShowsRemoteDataSource> remoteDataSourceProvider) {
    return new XimaDetailShowsRepository_Factory(remoteDataSourceProvider);
  }

  public static XimaDetailShowsRepository newXimaDetailShowsRepository(
      XimaDetailShowsRemoteDataSource remoteDataSource) {
    return new XimaDetailShowsRepository(remoteDataSource);
  }

  public static XimaDetailShowsRepository provideInstance(
      Provider<XimaDetailShowsRemoteDataSource> remoteDataSourceProvider) {
    // Each call builds a new repository around whatever data source the provider returns at that
    // moment, so how long that data source lives depends on the provider, not on this factory.
    return new XimaDetailShowsRepository(remoteDataSourceProvider.get());
  }

  @Override
  public XimaDetailShowsRepository get() {
    return provideInstance(remoteDataSourceProvider);
  }
}
