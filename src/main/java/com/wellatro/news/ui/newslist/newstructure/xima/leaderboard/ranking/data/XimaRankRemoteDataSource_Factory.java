/*
 * Dagger Factory for XimaRankRemoteDataSource. create() returns one shared factory instance, while
 * get, provideInstance and newXimaRankRemoteDataSource each construct a new data source.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.data;

import dagger.internal.Factory;

public final class XimaRankRemoteDataSource_Factory implements Factory<XimaRankRemoteDataSource> {
  private static final XimaRankRemoteDataSource_Factory INSTANCE =
      new XimaRankRemoteDataSource_Factory();

  @Override
  public XimaRankRemoteDataSource get() {
    return provideInstance();
  }

  public static XimaRankRemoteDataSource provideInstance() {
    return new XimaRankRemoteDataSource();
  }

  public static XimaRankRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static XimaRankRemoteDataSource newXimaRankRemoteDataSource() {
    return new XimaRankRemoteDataSource();
  }
}
