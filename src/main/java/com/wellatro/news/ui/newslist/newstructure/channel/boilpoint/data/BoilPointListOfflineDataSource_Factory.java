/*
 * Dagger factory that builds BoilPointListOfflineDataSource through its no-argument constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data;

import dagger.internal.Factory;

public final class BoilPointListOfflineDataSource_Factory implements Factory<BoilPointListOfflineDataSource> {
  /**
   * The factory holds no state, so create hands out this one instance.
   */
  private static final BoilPointListOfflineDataSource_Factory INSTANCE = new BoilPointListOfflineDataSource_Factory();

  @Override
  public BoilPointListOfflineDataSource get() {
    // Nothing is cached here: each call returns a new data source.
    return provideInstance();
  }

  public static BoilPointListOfflineDataSource provideInstance() {
    return new BoilPointListOfflineDataSource();
  }

  public static BoilPointListOfflineDataSource_Factory create() {
    return INSTANCE;
  }

  public static BoilPointListOfflineDataSource newBoilPointListOfflineDataSource() {
    return new BoilPointListOfflineDataSource();
  }
}
