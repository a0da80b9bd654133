/*
 * Supplies XimaCategoryListRepository to Dagger. The factory holds a provider of
 * XimaCategoryListRemoteDataSource, and get() or provideInstance takes one data source from it and
 * passes it to the repository constructor. newXimaCategoryListRepository takes the data source
 * directly.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaCategoryListRepository_Factory implements Factory<XimaCategoryListRepository> {
  private final Provider<XimaCategoryListRemoteDataSource> remoteDataSourceProvider;

  public XimaCategoryListRepository_Factory(
      Provider<XimaCategoryListRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public XimaCategoryListRepository get() {
    // The factory keeps no repository, so each get() builds a new one, while the provider decides
    // whether the data source is shared.
    return provideInstance(remoteDataSourceProvider);
  }

  public static XimaCategoryListRepository_Factory create(
      Provider<XimaCategoryListRemoteDataSource> remoteDataSourceProvider) {
    return new XimaCategoryListRepository_Factory(remoteDataSourceProvider);
  }

  public static XimaCategoryListRepository provideInstance(
      Provider<XimaCategoryListRemoteDataSource> remoteDataSourceProvider) {
    return new XimaCategoryListRepository(remoteDataSourceProvider.get());
  }

  public static XimaCategoryListRepository newXimaCategoryListRepository(
      XimaCategoryListRemoteDataSource remoteDataSource) {
    return new XimaCategoryListRepository(remoteDataSource);
  }
}
