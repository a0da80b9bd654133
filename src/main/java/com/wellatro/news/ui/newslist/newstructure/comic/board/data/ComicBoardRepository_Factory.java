/*
 * Creates ComicBoardRepository objects for Dagger. The factory keeps a Provider of
 * ComicBoardRemoteDataSource and calls it again on each get, so each repository receives whatever
 * data source the Provider yields at that moment. newComicBoardRepository skips the Provider and
 * wraps a data source it is given.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicBoardRepository_Factory implements Factory<ComicBoardRepository> {
  private final Provider<ComicBoardRemoteDataSource> remoteDataSourceProvider;

  public ComicBoardRepository_Factory(
      Provider<ComicBoardRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  public static ComicBoardRepository_Factory create(
      Provider<ComicBoardRemoteDataSource> remoteDataSourceProvider) {
    return new ComicBoardRepository_Factory(remoteDataSourceProvider);
  }

  public static ComicBoardRepository newComicBoardRepository(
      ComicBoardRemoteDataSource remoteDataSource) {
    return new ComicBoardRepository(remoteDataSource);
  }

  public static ComicBoardRepository provideInstance(
      Provider<ComicBoardRemoteDataSource> remoteDataSourceProvider) {
    return new ComicBoardRepository(remoteDataSourceProvider.get());
  }

  @Override
  public ComicBoardRepository get() {
    return provideInstance(remoteDataSourceProvider);
  }
}
