/*
 * Supplies LikeHistoryLocalDataSource instances for Dagger through a stateless singleton factory
 * that create() returns, while get(), provideInstance() and newLikeHistoryLocalDataSource() each
 * build a new data source, leaving any sharing to the scope around this factory.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.data;

import dagger.internal.Factory;

public final class LikeHistoryLocalDataSource_Factory implements Factory<LikeHistoryLocalDataSource> {
  private static final LikeHistoryLocalDataSource_Factory INSTANCE = new LikeHistoryLocalDataSource_Factory();

  @Override
  public LikeHistoryLocalDataSource get() {
    return provideInstance();
  }

  public static LikeHistoryLocalDataSource_Factory create() {
    return INSTANCE;
  }

  public static LikeHistoryLocalDataSource newLikeHistoryLocalDataSource() {
    return new LikeHistoryLocalDataSource();
  }

  public static LikeHistoryLocalDataSource provideInstance() {
    return new LikeHistoryLocalDataSource();
  }
}
