/*
 * Dagger factory for the data source, which takes no dependencies. create returns one shared
 * factory instance. get, provideInstance and newMiguTvChannelRemoreDataSource each construct a new
 * data source on every call.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data;

import dagger.internal.Factory;

public final class MiguTvChannelRemoreDataSource_Factory implements Factory<MiguTvChannelRemoreDataSource> {
  private static final MiguTvChannelRemoreDataSource_Factory INSTANCE = new MiguTvChannelRemoreDataSource_Factory();

  @Override public MiguTvChannelRemoreDataSource get() {
    return provideInstance();
  }

  public static MiguTvChannelRemoreDataSource_Factory create() {
    return INSTANCE;
  }


  public static MiguTvChannelRemoreDataSource newMiguTvChannelRemoreDataSource() {
    return new MiguTvChannelRemoreDataSource();
  }

  public static MiguTvChannelRemoreDataSource provideInstance() {
    return new MiguTvChannelRemoreDataSource();
  }
}
