/*
 * Dagger factory that holds one Provider for the data source and builds a new
 * RecommendChannelRepository on each get(), calling the provider each time. create only wraps the
 * provider, and newRecommendChannelRepository takes a ready data source.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.data;

import com.wellatro.news.ui.newslist.newstructure.channel.common.datasource.RecommendChannelDataSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecommendChannelRepository_Factory
    implements Factory<RecommendChannelRepository> {
  private final Provider<RecommendChannelDataSource> dataSourceProvider;

  public RecommendChannelRepository_Factory(
      Provider<RecommendChannelDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public RecommendChannelRepository get() {
    // No caching here: every call yields a new repository around whatever the provider returns.
    return provideInstance(dataSourceProvider);
  }

  public static RecommendChannelRepository_Factory create(
      Provider<RecommendChannelDataSource> dataSourceProvider) {
    return new RecommendChannelRepository_Factory(dataSourceProvider);
  }

  public static RecommendChannelRepository newRecommendChannelRepository(
      RecommendChannelDataSource dataSource) {
    return new RecommendChannelRepository(dataSource);
  }

  public static RecommendChannelRepository provideInstance(
      Provider<RecommendChannelDataSource> dataSourceProvider) {
    return new RecommendChannelRepository(dataSourceProvider.get());
  }
}
