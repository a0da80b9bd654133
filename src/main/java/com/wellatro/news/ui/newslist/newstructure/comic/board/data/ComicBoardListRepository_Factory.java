/*
 * Builds ComicBoardListRepository instances for Dagger from a Provider of the remote data source.
 * The Provider is stored at construction and is queried only when get or provideInstance runs, so
 * each get asks the Provider again and returns a new repository. newComicBoardListRepository takes
 * a data source that is already built.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicBoardListRepository_Factory implements Factory<ComicBoardListRepository> {
  private final Provider<ComicBoardListRemoteDataSource> remoteDataSourceProvider;

  public ComicBoardListRepository_Factory(
      Provider<ComicBoardListRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  public static ComicBoardListRepository_Factory create(
      Provider<ComicBoardListRemoteDataSource> remoteDataSourceProvider) {
    return new ComicBoardListRepository_Factory(remoteDataSourceProvider);
  }

  public static ComicBoardListRepository newComicBoardListRepository(
      ComicBoardListRemoteDataSource remoteDataSource) {
    return new ComicBoardListRepository(remoteDataSource);
  }

  public static ComicBoardListRepository provideInstance(
      Provider<ComicBoardListRemoteDataSource> remoteDataSourceProvider) {
    return new ComicBoardListRepository(remoteDataSourceProvider.get());
  }

  @Override
  public ComicBoardListRepository get() {
    return provideInstance(remoteDataSourceProvider);
  }
}
