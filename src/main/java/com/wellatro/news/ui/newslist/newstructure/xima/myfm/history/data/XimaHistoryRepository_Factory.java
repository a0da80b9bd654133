/*
 * Supplies XimaHistoryRepository instances by pulling a data source from its provider and handing
 * it to the repository's constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaHistoryRepository_Factory implements Factory<XimaHistoryRepository> {
  private final Provider<XimaHistoryRemoteDataSource> remoteDataSourceProvider;

  public XimaHistoryRepository_Factory(
      Provider<XimaHistoryRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public XimaHistoryRepository get() {
    // This method caches nothing, so each call builds a new repository whose local list starts
    // empty.
    return provideInstance(remoteDataSourceProvider);
  }

  public static XimaHistoryRepository_Factory create(
      Provider<XimaHistoryRemoteDataSource> remoteDataSourceProvider) {
    return new XimaHistoryRepository_Factory(remoteDataSourceProvider);
  }

  public static XimaHistoryRepository provideInstance(
      Provider<XimaHistoryRemoteDataSource> remoteDataSourceProvider) {
    return new XimaHistoryRepository(remoteDataSourceProvider.get());
  }

  /**
   * Direct construction for a caller that already holds a data source instead of a provider.
   */
  public static XimaHistoryRepository newXimaHistoryRepository(
      XimaHistoryRemoteDataSource remoteDataSource) {
    return new XimaHistoryRepository(remoteDataSource);
  }
}
