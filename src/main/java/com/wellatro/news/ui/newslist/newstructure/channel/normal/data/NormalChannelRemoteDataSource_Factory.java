/*
 * Dagger factory for NormalChannelRemoteDataSource; create always returns the same stateless
 * INSTANCE.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.data;

import dagger.internal.Factory;

public final class NormalChannelRemoteDataSource_Factory implements Factory<NormalChannelRemoteDataSource> {
  private static final NormalChannelRemoteDataSource_Factory INSTANCE = new NormalChannelRemoteDataSource_Factory();

  public static NormalChannelRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static NormalChannelRemoteDataSource newNormalChannelRemoteDataSource() {
    return new NormalChannelRemoteDataSource();
  }

  public static NormalChannelRemoteDataSource provideInstance() {
    return new NormalChannelRemoteDataSource();
  }

  @Override
  public NormalChannelRemoteDataSource get() {
    return provideInstance();
  }
}
