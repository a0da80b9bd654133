/*
 * Dagger Factory for XimaRankRepository. It holds a Provider for the remote data source. Each get
 * or provideInstance call pulls one data source from that provider and builds a new repository.
 * create wraps a provider, and newXimaRankRepository builds directly from a given data source.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaRankRepository_Factory implements Factory<XimaRankRepository> {
  private final Provider<XimaRankRemoteDataSource> remoteDataSourceProvider;

  public XimaRankRepository_Factory(Provider<XimaRankRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public XimaRankRepository get() {
    return provideInstance(remoteDataSourceProvider);
  }

  public static XimaRankRepository provideInstance(Provider<XimaRankRemoteDataSource> remoteDataSourceProvider) {
    return new XimaRankRepository(remoteDataSourceProvider.get());
  }

  public static XimaRankRepository_Factory create(Provider<XimaRankRemoteDataSource> remoteDataSourceProvider) {
    return new XimaRankRepository_Factory(remoteDataSourceProvider);
  }

  public static XimaRankRepository newXimaRankRepository(XimaRankRemoteDataSource remoteDataSource) {
    return new XimaRankRepository(remoteDataSource);
  }
}
