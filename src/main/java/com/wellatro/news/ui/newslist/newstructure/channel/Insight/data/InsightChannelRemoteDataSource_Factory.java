/*
 * Dagger factory for InsightChannelRemoteDataSource. create() returns one static factory, and
 * get(), provideInstance() and newInsightChannelRemoteDataSource() each create a new data source
 * with the no-argument constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.data;

import dagger.internal.Factory;

public final class InsightChannelRemoteDataSource_Factory
        implements Factory<InsightChannelRemoteDataSource> {
  private static final InsightChannelRemoteDataSource_Factory INSTANCE =
      new InsightChannelRemoteDataSource_Factory();

  @Override
  public InsightChannelRemoteDataSource get() {
    return provideInstance();
  }

  public static InsightChannelRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static InsightChannelRemoteDataSource provideInstance() {
    return new InsightChannelRemoteDataSource();
  }

  public static InsightChannelRemoteDataSource newInsightChannelRemoteDataSource() {
    return new InsightChannelRemoteDataSource();
  }
}
