/*
 * Supplies XimaHistoryRemoteDataSource instances; the data source has no dependencies, so one
 * shared factory instance serves every caller.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.data;

import dagger.internal.Factory;

public final class XimaHistoryRemoteDataSource_Factory implements Factory<XimaHistoryRemoteDataSource> {
  private static final XimaHistoryRemoteDataSource_Factory INSTANCE = new XimaHistoryRemoteDataSource_Factory();

  @Override
  public XimaHistoryRemoteDataSource get() {
    return provideInstance();
  }

  public static XimaHistoryRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  /**
   * Still builds a new data source on each call; only the factory itself is shared.
   */
  public static XimaHistoryRemoteDataSource provideInstance() {
    return new XimaHistoryRemoteDataSource();
  }

  public static XimaHistoryRemoteDataSource newXimaHistoryRemoteDataSource() {
    return new XimaHistoryRemoteDataSource();
  }
}
