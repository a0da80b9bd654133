/*
 * Supplies NewPopularRemoteDataSource objects, which need no constructor arguments. create always
 * returns the one static INSTANCE factory, while get, provideInstance and
 * newNewPopularRemoteDataSource each build a new data source on every call.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.data;

import dagger.internal.Factory;

public final class NewPopularRemoteDataSource_Factory implements Factory<NewPopularRemoteDataSource> {
  private static final NewPopularRemoteDataSource_Factory INSTANCE = new NewPopularRemoteDataSource_Factory();

  @Override
  public NewPopularRemoteDataSource get() {
    return provideInstance();
  }

  public static NewPopularRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  /**
   * Proxies {@link NewPopularRemoteDataSource#NewPopularRemoteDataSource()}
   */
  public static NewPopularRemoteDataSource newNewPopularRemoteDataSource() {
    return new NewPopularRemoteDataSource();
  }

  public static NewPopularRemoteDataSource provideInstance() {
    return new NewPopularRemoteDataSource();
  }
}
