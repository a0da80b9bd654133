/*
 * Factory whose get(), provideInstance() and newPushHistoryRemoteDataSource() each construct a new
 * PushHistoryRemoteDataSource. Nothing here caches an instance, so any reuse depends on whatever
 * wraps this factory.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.data;

import dagger.internal.Factory;

public final class PushHistoryRemoteDataSource_Factory implements Factory<PushHistoryRemoteDataSource> {
  /**
   * Stateless, so create() always returns this single shared factory.
   */
  private static final PushHistoryRemoteDataSource_Factory INSTANCE = new PushHistoryRemoteDataSource_Factory();

  @Override
  public PushHistoryRemoteDataSource get() {
    return provideInstance();
  }

  public static PushHistoryRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static PushHistoryRemoteDataSource provideInstance() {
    return new PushHistoryRemoteDataSource();
  }

  public static PushHistoryRemoteDataSource newPushHistoryRemoteDataSource() {
    return new PushHistoryRemoteDataSource();
  }

}
