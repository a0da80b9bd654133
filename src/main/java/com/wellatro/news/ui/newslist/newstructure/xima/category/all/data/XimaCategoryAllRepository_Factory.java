/*
 * Dagger factory that builds a repository around a data source taken from the injected provider.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaCategoryAllRepository_Factory implements Factory<XimaCategoryAllRepository> {
  /**
   * Asked once for each repository built, so each repository gets whatever instance the provider
   * hands out at that moment.
   */
  private final Provider<XimaCategoryAllRemoteDataSource> remoteDataSourceProvider;

  public XimaCategoryAllRepository_Factory(
      Provider<XimaCategoryAllRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  public static XimaCategoryAllRepository_Factory create(
      Provider<XimaCategoryAllRemoteDataSource> remoteDataSourceProvider) {
    return new XimaCategoryAllRepository_Factory(remoteDataSourceProvider);
  }

  public static XimaCategoryAllRepository newXimaCategoryAllRepository(
      XimaCategoryAllRemoteDataSource remoteDataSource) {
    return new XimaCategoryAllRepository(remoteDataSource);
  }

  public static XimaCategoryAllRepository provideInstance(
      Provider<XimaCategoryAllRemoteDataSource> remoteDataSourceProvider) {
    return new XimaCategoryAllRepository(remoteDataSourceProvider.get());
  }

  @Override
  public XimaCategoryAllRepository get() {
    // Delegates to provideInstance, so every call constructs a new repository with a freshly
    // requested data source.
    return provideInstance(remoteDataSourceProvider);
  }
}
