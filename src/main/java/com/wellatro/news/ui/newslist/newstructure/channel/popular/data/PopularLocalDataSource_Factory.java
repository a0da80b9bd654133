/*
 * Dagger factory for PopularLocalDataSource; the constructor takes no arguments, so one shared
 * factory instance is enough, but every get() builds a new data source.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.data;

import dagger.internal.Factory;

public final class PopularLocalDataSource_Factory implements Factory<PopularLocalDataSource> {
  /**
   * Stateless, so create() always returns this same factory.
   */
  private static final PopularLocalDataSource_Factory INSTANCE = new PopularLocalDataSource_Factory();

  @Override
  public PopularLocalDataSource get() {
    return provideInstance();
  }

  public static PopularLocalDataSource_Factory create() {
    return INSTANCE;
  }

  public static PopularLocalDataSource newPopularLocalDataSource() {
    return new PopularLocalDataSource();
  }

  public static PopularLocalDataSource provideInstance() {
    return new PopularLocalDataSource();
  }
}
