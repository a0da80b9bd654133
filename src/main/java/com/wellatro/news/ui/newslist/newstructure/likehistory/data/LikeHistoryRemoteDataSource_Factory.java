/*
 * Supplies LikeHistoryRemoteDataSource instances for Dagger through a stateless singleton factory
 * that create() returns, while get(), provideInstance() and newLikeHistoryRemoteDataSource() each
 * construct a new data source, so any sharing comes from the scope wrapping this factory.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.data;

import dagger.internal.Factory;

public final class LikeHistoryRemoteDataSource_Factory implements Factory<LikeHistoryRemoteDataSource> {
  private static final LikeHistoryRemoteDataSource_Factory INSTANCE = new LikeHistoryRemoteDataSource_Factory();

  @Override
  public LikeHistoryRemoteDataSource get() {
    return provideInstance();
  }

  public static LikeHistoryRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static LikeHistoryRemoteDataSource newLikeHistoryRemoteDataSource() {
    return new LikeHistoryRemoteDataSource();
  }

  public static LikeHistoryRemoteDataSource provideInstance() {
    return new LikeHistoryRemoteDataSource();
  }
}
