/*
 * Dagger factory for FmChannelLocalDataSource, which needs no dependencies, so one shared factory
 * object serves all callers.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.data;

import dagger.internal.Factory;

public final class FmChannelLocalDataSource_Factory implements Factory<FmChannelLocalDataSource> {
  /**
   * The factory has no state, so create always hands out this single instance.
   */
  private static final FmChannelLocalDataSource_Factory INSTANCE = new FmChannelLocalDataSource_Factory();

  @Override
  public FmChannelLocalDataSource get() {
    return provideInstance();
  }

  public static FmChannelLocalDataSource_Factory create() {
    return INSTANCE;
  }

  public static FmChannelLocalDataSource newFmChannelLocalDataSource() {
    return new FmChannelLocalDataSource();
  }

  /**
   * Builds a new object on every call; this factory does no caching.
   */
  public static FmChannelLocalDataSource provideInstance() {
    return new FmChannelLocalDataSource();
  }
}
