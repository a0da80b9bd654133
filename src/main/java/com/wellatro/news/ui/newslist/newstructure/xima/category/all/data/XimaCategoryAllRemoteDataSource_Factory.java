/*
 * Dagger factory for the remote data source, which has no dependencies to supply.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.data;

import dagger.internal.Factory;

public final class XimaCategoryAllRemoteDataSource_Factory implements Factory<XimaCategoryAllRemoteDataSource> {
  /**
   * One shared factory is enough because it holds no state; the data sources it makes are still
   * new on each call.
   */
  private static final XimaCategoryAllRemoteDataSource_Factory INSTANCE =
      new XimaCategoryAllRemoteDataSource_Factory();

  public static XimaCategoryAllRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static XimaCategoryAllRemoteDataSource newXimaCategoryAllRemoteDataSource() {
    return new XimaCategoryAllRemoteDataSource();
  }

  public static XimaCategoryAllRemoteDataSource provideInstance() {
    return new XimaCategoryAllRemoteDataSource();
  }

  @Override
  public XimaCategoryAllRemoteDataSource get() {
    // Each get() builds a fresh data source rather than returning a cached one.
    return provideInstance();
  }
}
