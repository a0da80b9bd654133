/*
 * Dagger factory for InsightChannelOfflineDataSource. create() shares one static factory, while
 * every call to get(), provideInstance() or newInsightChannelOfflineDataSource() builds a new data
 * source with the no-argument constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.data;

import dagger.internal.Factory;

public final class InsightChannelOfflineDataSource_Factory
        implements Factory<InsightChannelOfflineDataSource> {
  private static final InsightChannelOfflineDataSource_Factory INSTANCE =
      new InsightChannelOfflineDataSource_Factory();

  @Override
  public InsightChannelOfflineDataSource get() {
    return provideInstance();
  }

  public static InsightChannelOfflineDataSource_Factory create() {
    return INSTANCE;
  }

  public static InsightChannelOfflineDataSource provideInstance() {
    return new InsightChannelOfflineDataSource();
  }

  public static InsightChannelOfflineDataSource newInsightChannelOfflineDataSource() {
    return new InsightChannelOfflineDataSource();
  }
}
