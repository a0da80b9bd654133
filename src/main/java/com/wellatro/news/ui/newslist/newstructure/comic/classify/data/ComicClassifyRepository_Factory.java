/*
 * Dagger factory for the repository. get and provideInstance ask the provider for a data source on
 * each call and build a new repository around it, so whether repositories share a data source
 * depends on what the provider returns. newComicClassifyRepository takes an already built data
 * source instead.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicClassifyRepository_Factory implements Factory<ComicClassifyRepository> {
  private final Provider<ComicClassifyRemoteDataSource> remoteDataSourceProvider;

  public ComicClassifyRepository_Factory(
      Provider<ComicClassifyRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  public static ComicClassifyRepository_Factory create(
      Provider<ComicClassifyRemoteDataSource> remoteDataSourceProvider) {
    return new ComicClassifyRepository_Factory(remoteDataSourceProvider);
  }

  public static ComicClassifyRepository newComicClassifyRepository(
      ComicClassifyRemoteDataSource remoteDataSource) {
    return new ComicClassifyRepository(remoteDataSource);
  }

  public static ComicClassifyRepository provideInstance(
      Provider<ComicClassifyRemoteDataSource> remoteDataSourceProvider) {
    return new ComicClassifyRepository(remoteDataSourceProvider.get());
  }

  @Override
  public ComicClassifyRepository get() {
    return provideInstance(remoteDataSourceProvider);
  }
}
