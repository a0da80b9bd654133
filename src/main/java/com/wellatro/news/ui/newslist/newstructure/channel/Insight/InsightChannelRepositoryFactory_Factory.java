/*
 * Dagger factory for InsightChannelRepositoryFactory, which it builds with the no-argument
 * constructor, since that class needs no dependencies.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight;

import dagger.internal.Factory;

public final class InsightChannelRepositoryFactory_Factory implements Factory<InsightChannelRepositoryFactory> {
  /**
   * Shared because this factory holds no state.
   */
  private static final InsightChannelRepositoryFactory_Factory INSTANCE = new InsightChannelRepositoryFactory_Factory();

  public static InsightChannelRepositoryFactory_Factory create() {
    return INSTANCE;
  }

  public static InsightChannelRepositoryFactory newInsightChannelRepositoryFactory() {
    return new InsightChannelRepositoryFactory();
  }

  public static InsightChannelRepositoryFactory provideInstance() {
    return new InsightChannelRepositoryFactory();
  }

  @Override
  public InsightChannelRepositoryFactory get() {
    // Each get makes a new object; nothing is cached at this level.
    return provideInstance();
  }
}
