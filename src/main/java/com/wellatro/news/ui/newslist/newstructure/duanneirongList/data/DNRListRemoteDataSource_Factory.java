/*
 * Dagger factory for DNRListRemoteDataSource, which has no dependencies. create() always returns
 * the one shared factory, while get(), provideInstance() and newDNRListRemoteDataSource() each
 * construct a new data source.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.data;

import dagger.internal.Factory;

public final class DNRListRemoteDataSource_Factory implements Factory<DNRListRemoteDataSource> {
  private static final DNRListRemoteDataSource_Factory INSTANCE =
      new DNRListRemoteDataSource_Factory();

  @Override
  public DNRListRemoteDataSource get() {
    return provideInstance();
  }

  public static DNRListRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static DNRListRemoteDataSource newDNRListRemoteDataSource() {
    return new DNRListRemoteDataSource();
  }

  public static DNRListRemoteDataSource provideInstance() {
    return new DNRListRemoteDataSource();
  }
}
