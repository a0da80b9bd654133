package com.wellatro.news.ui.newslist.newstructure.channel.popular.data;

import dagger.internal.Factory;

/**
 * Dagger factory for PopularRemoteDataSource; with no dependencies, one static factory instance is
 * reused, while each get() call constructs a fresh remote data source.
 */
public final class PopularRemoteDataSource_Factory implements Factory<PopularRemoteDataSource> {
  /**
   * Stateless, so create() always returns this same factory.
   */
  private static final PopularRemoteDataSource_Factory INSTANCE = new PopularRemoteDataSource_Factory();

  @Override
  public PopularRemoteDataSource get() {
    return provideInstance();
  }

  public static PopularRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static PopularRemoteDataSource newPopularRemoteDataSource() {
    return new PopularRemoteDataSource();
  }

  public static PopularRemoteDataSource provideInstance() {
    return new PopularRemoteDataSource();
  }
}
