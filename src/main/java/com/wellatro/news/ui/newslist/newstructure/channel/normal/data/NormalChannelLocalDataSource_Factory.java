/*
 * Dagger factory for NormalChannelLocalDataSource; a single static INSTANCE is returned by create
 * because the factory holds no state.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.data;

import dagger.internal.Factory;

public final class NormalChannelLocalDataSource_Factory implements Factory<NormalChannelLocalDataSource> {
  private static final NormalChannelLocalDataSource_Factory INSTANCE = new NormalChannelLocalDataSource_Factory();

  public static NormalChannelLocalDataSource_Factory create() {
    return INSTANCE;
  }

  public static NormalChannelLocalDataSource newNormalChannelLocalDataSource() {
    return new NormalChannelLocalDataSource();
  }

  public static NormalChannelLocalDataSource provideInstance() {
    return new NormalChannelLocalDataSource();
  }

  @Override
  public NormalChannelLocalDataSource get() {
    return provideInstance();
  }
}
