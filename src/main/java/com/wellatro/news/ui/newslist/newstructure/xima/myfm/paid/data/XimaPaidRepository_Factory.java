/*
 * Builds XimaPaidRepository for injection from a provider of XimaPaidRemoteDataSource. get()
 * defers to provideInstance, which asks the provider once and passes the result to the repository
 * constructor. newXimaPaidRepository takes a data source directly.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaPaidRepository_Factory implements Factory<XimaPaidRepository> {
  private final Provider<XimaPaidRemoteDataSource> remoteDataSourceProvider;

  public XimaPaidRepository_Factory(Provider<XimaPaidRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public XimaPaidRepository get() {
    return provideInstance(remoteDataSourceProvider);
  }

  public static XimaPaidRepository_Factory create(
      Provider<XimaPaidRemoteDataSource> remoteDataSourceProvider) {
    return new XimaPaidRepository_Factory(remoteDataSourceProvider);
  }

  public static XimaPaidRepository provideInstance(
      Provider<XimaPaidRemoteDataSource> remoteDataSourceProvider) {
    // Every call creates a new repository, each with its own empty localList.
    return new XimaPaidRepository(remoteDataSourceProvider.get());
  }

  public static XimaPaidRepository newXimaPaidRepository(
      XimaPaidRemoteDataSource remoteDataSource) {
    return new XimaPaidRepository(remoteDataSource);
  }
}
