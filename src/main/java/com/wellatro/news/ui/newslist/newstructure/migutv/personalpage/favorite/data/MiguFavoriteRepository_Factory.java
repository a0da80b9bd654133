/*
 * Builds MiguFavoriteRepository for injection from a provider of the remote data source. Each get
 * asks that provider for a data source and wraps it in a new repository, while
 * newMiguFavoriteRepository takes a ready data source directly. create only stores the provider
 * and resolves nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguFavoriteRepository_Factory implements Factory<MiguFavoriteRepository> {
  private final Provider<MiguFavoriteRemoteDataSource> remoteDataSourceProvider;

  public MiguFavoriteRepository_Factory(Provider<MiguFavoriteRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  public static MiguFavoriteRepository_Factory create(Provider<MiguFavoriteRemoteDataSource> remoteDataSourceProvider) {
    return new MiguFavoriteRepository_Factory(remoteDataSourceProvider);
  }

  public static MiguFavoriteRepository newMiguFavoriteRepository(MiguFavoriteRemoteDataSource remoteDataSource) {
    return new MiguFavoriteRepository(remoteDataSource);
  }

  public static MiguFavoriteRepository provideInstance(Provider<MiguFavoriteRemoteDataSource> remoteDataSourceProvider) {
    return new MiguFavoriteRepository(remoteDataSourceProvider.get());
  }

  @Override
  public MiguFavoriteRepository get() {
    return provideInstance(remoteDataSourceProvider);
  }
}
