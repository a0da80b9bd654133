/*
 * Dagger factory for NormalChannelOfflineDataSource, exposing one shared stateless INSTANCE
 * through create.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.data;

import dagger.internal.Factory;

public final class NormalChannelOfflineDataSource_Factory implements Factory<NormalChannelOfflineDataSource> {
  private static final NormalChannelOfflineDataSource_Factory INSTANCE = new NormalChannelOfflineDataSource_Factory();

  public static NormalChannelOfflineDataSource_Factory create() {
    return INSTANCE;
  }

  public static NormalChannelOfflineDataSource newNormalChannelOfflineDataSource() {
    return new NormalChannelOfflineDataSource();
  }

  public static NormalChannelOfflineDataSource provideInstance() {
    return new NormalChannelOfflineDataSource();
  }

  @Override
  public NormalChannelOfflineDataSource get() {
    return provideInstance();
  }
}
