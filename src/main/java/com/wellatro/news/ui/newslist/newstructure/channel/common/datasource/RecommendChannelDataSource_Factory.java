/*
 * Dagger factory for RecommendChannelDataSource, which has no dependencies, so one shared factory
 * instance is enough. get, provideInstance and newRecommendChannelDataSource each construct a new
 * data source on every call.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.datasource;

import dagger.internal.Factory;

public final class RecommendChannelDataSource_Factory implements Factory<RecommendChannelDataSource> {
  private static final RecommendChannelDataSource_Factory INSTANCE = new RecommendChannelDataSource_Factory();

  @Override
public RecommendChannelDataSource get() {
    return provideInstance();
  }

  public static RecommendChannelDataSource provideInstance() {
    return new RecommendChannelDataSource();
  }

  public static RecommendChannelDataSource newRecommendChannelDataSource() {
    return new RecommendChannelDataSource();
  }

  public static RecommendChannelDataSource_Factory create() {
    return INSTANCE;
  }
}
