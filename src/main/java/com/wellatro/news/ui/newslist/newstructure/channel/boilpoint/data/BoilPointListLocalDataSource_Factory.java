/*
 * Dagger factory that builds BoilPointListLocalDataSource through its no-argument constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data;

import dagger.internal.Factory;

public final class BoilPointListLocalDataSource_Factory implements Factory<BoilPointListLocalDataSource> {
  /**
   * The factory holds no state, so create hands out this one instance.
   */
  private static final BoilPointListLocalDataSource_Factory INSTANCE = new BoilPointListLocalDataSource_Factory();

  @Override
  public BoilPointListLocalDataSource get() {
    // Nothing is cached here: each call returns a new data source.
    return provideInstance();
  }

  public static BoilPointListLocalDataSource provideInstance() {
    return new BoilPointListLocalDataSource();
  }

  public static BoilPointListLocalDataSource_Factory create() {
    return INSTANCE;
  }

  public static BoilPointListLocalDataSource newBoilPointListLocalDataSource() {
    return new BoilPointListLocalDataSource();
  }
}
