/*
 * Dagger factory for TalkFeedRemoteDataSource, which takes no dependencies; each get() builds a
 * new data source.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.data;

import dagger.internal.Factory;

public final class TalkFeedRemoteDataSource_Factory implements Factory<TalkFeedRemoteDataSource> {
  /**
   * The factory holds no state, so this single instance serves every create() call.
   */
  private static final TalkFeedRemoteDataSource_Factory INSTANCE =
      new TalkFeedRemoteDataSource_Factory();

  public static TalkFeedRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static TalkFeedRemoteDataSource newTalkFeedRemoteDataSource() {
    return new TalkFeedRemoteDataSource();
  }

  public static TalkFeedRemoteDataSource provideInstance() {
    return new TalkFeedRemoteDataSource();
  }

  @Override
  public TalkFeedRemoteDataSource get() {
    return provideInstance();
  }
}
