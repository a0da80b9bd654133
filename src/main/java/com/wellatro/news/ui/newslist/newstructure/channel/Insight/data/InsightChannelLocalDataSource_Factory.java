/*
 * Dagger factory for InsightChannelLocalDataSource. create() returns one shared factory, and
 * get(), provideInstance() and newInsightChannelLocalDataSource() each build a new instance
 * through the no-argument constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.data;

import dagger.internal.Factory;

public final class InsightChannelLocalDataSource_Factory
        implements Factory<InsightChannelLocalDataSource> {
  private static final InsightChannelLocalDataSource_Factory INSTANCE =
      new InsightChannelLocalDataSource_Factory();

  @Override
  public InsightChannelLocalDataSource get() {
    return provideInstance();
  }

  public static InsightChannelLocalDataSource_Factory create() {
    return INSTANCE;
  }

  public static InsightChannelLocalDataSource provideInstance() {
    return new InsightChannelLocalDataSource();
  }

  public static InsightChannelLocalDataSource newInsightChannelLocalDataSource() {
    return new InsightChannelLocalDataSource();
  }
}
