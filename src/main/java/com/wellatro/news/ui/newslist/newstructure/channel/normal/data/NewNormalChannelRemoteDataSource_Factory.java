/*
 * Dagger factory for NewNormalChannelRemoteDataSource; the factory holds no state, so one shared
 * INSTANCE serves every caller.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.data;

import dagger.internal.Factory;

public final class NewNormalChannelRemoteDataSource_Factory implements Factory<NewNormalChannelRemoteDataSource> {
  private static final NewNormalChannelRemoteDataSource_Factory INSTANCE = new NewNormalChannelRemoteDataSource_Factory();

  public static NewNormalChannelRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static NewNormalChannelRemoteDataSource newNewNormalChannelRemoteDataSource() {
    return new NewNormalChannelRemoteDataSource();
  }

  public static NewNormalChannelRemoteDataSource provideInstance() {
    return new NewNormalChannelRemoteDataSource();
  }

  @Override
  public NewNormalChannelRemoteDataSource get() {
    return provideInstance();
  }
}
