/*
 * Dagger factory for PopularOfflineDataSource; since there are no dependencies, one static factory
 * instance serves all callers, and each get() builds a new data source.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.data;

import dagger.internal.Factory;

public final class PopularOfflineDataSource_Factory implements Factory<PopularOfflineDataSource> {
  /**
   * Stateless, so create() always returns this same factory.
   */
  private static final PopularOfflineDataSource_Factory INSTANCE = new PopularOfflineDataSource_Factory();

  @Override
  public PopularOfflineDataSource get() {
    return provideInstance();
  }

  public static PopularOfflineDataSource_Factory create() {
    return INSTANCE;
  }

  public static PopularOfflineDataSource newPopularOfflineDataSource() {
    return new PopularOfflineDataSource();
  }

  public static PopularOfflineDataSource provideInstance() {
    return new PopularOfflineDataSource();
  }
}
