/*
 * Factory that builds a new PushHistoryLocalDataSource on every get(), provideInstance() or
 * newPushHistoryLocalDataSource() call. None of these methods caches the result, so any sharing of
 * one instance must come from whatever wraps this factory.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.data;

import dagger.internal.Factory;

public final class PushHistoryLocalDataSource_Factory implements Factory<PushHistoryLocalDataSource> {
  /**
   * The factory holds no state, so one shared instance serves every create() call.
   */
  private static final PushHistoryLocalDataSource_Factory INSTANCE = new PushHistoryLocalDataSource_Factory();

  @Override
  public PushHistoryLocalDataSource get() {
    return provideInstance();
  }

  public static PushHistoryLocalDataSource_Factory create() {
    return INSTANCE;
  }

  public static PushHistoryLocalDataSource provideInstance() {
    return new PushHistoryLocalDataSource();
  }

  public static PushHistoryLocalDataSource newPushHistoryLocalDataSource() {
    return new PushHistoryLocalDataSource();
  }

}
