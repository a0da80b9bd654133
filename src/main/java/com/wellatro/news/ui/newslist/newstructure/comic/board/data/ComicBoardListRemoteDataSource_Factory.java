/*
 * Supplies ComicBoardListRemoteDataSource instances through Dagger's Factory interface. create
 * hands back one shared factory, while get, provideInstance and newComicBoardListRemoteDataSource
 * each build a new data source, so the factory caches no data source.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.data;

import dagger.internal.Factory;

public final class ComicBoardListRemoteDataSource_Factory implements Factory<ComicBoardListRemoteDataSource> {
  private static final ComicBoardListRemoteDataSource_Factory INSTANCE = new ComicBoardListRemoteDataSource_Factory();

  public static ComicBoardListRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static ComicBoardListRemoteDataSource newComicBoardListRemoteDataSource() {
    return new ComicBoardListRemoteDataSource();
  }

  public static ComicBoardListRemoteDataSource provideInstance() {
    return new ComicBoardListRemoteDataSource();
  }

  @Override
  public ComicBoardListRemoteDataSource get() {
    return provideInstance();
  }
}
