/*
 * Dagger Factory that builds ComicDetailRepository. It resolves ComicDetailRemoteDataSource from a
 * Provider, or takes an instance passed straight in. Each call constructs a new repository.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicDetailRepository_Factory implements Factory<ComicDetailRepository> {
  private final Provider<ComicDetailRemoteDataSource> remoteDataSourceProvider;

  public ComicDetailRepository_Factory(
      Provider<ComicDetailRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public ComicDetailRepository get() {
    // Asks the provider for a data source again on every get.
    return provideInstance(remoteDataSourceProvider);
  }

  public static ComicDetailRepository_Factory create(
      Provider<ComicDetailRemoteDataSource> remoteDataSourceProvider) {
    return new ComicDetailRepository_Factory(remoteDataSourceProvider);
  }

  public static ComicDetailRepository provideInstance(
      Provider<ComicDetailRemoteDataSource> remoteDataSourceProvider) {
    // The data source passed in comes from the provider at this moment, so the provider decides
    // whether repositories share one.
    return new ComicDetailRepository(remoteDataSourceProvider.get());
  }

  public static ComicDetailRepository newComicDetailRepository(
      ComicDetailRemoteDataSource remoteDataSource) {
    return new ComicDetailRepository(remoteDataSource);
  }
}
