/*
 * Provides XimaPaidRemoteDataSource, which needs no dependencies, so create() returns one shared
 * factory INSTANCE.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.data;

import dagger.internal.Factory;

public final class XimaPaidRemoteDataSource_Factory implements Factory<XimaPaidRemoteDataSource> {
  private static final XimaPaidRemoteDataSource_Factory INSTANCE = new XimaPaidRemoteDataSource_Factory();

  @Override
  public XimaPaidRemoteDataSource get() {
    // Each get() still builds a new data source: the factory is shared, but the product is not.
    return provideInstance();
  }

  public static XimaPaidRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static XimaPaidRemoteDataSource provideInstance() {
    return new XimaPaidRemoteDataSource();
  }

  public static XimaPaidRemoteDataSource newXimaPaidRemoteDataSource() {
    return new XimaPaidRemoteDataSource();
  }
}
