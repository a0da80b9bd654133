/*
 * Supplies ComicBoardRemoteDataSource objects through Dagger's Factory interface. create always
 * returns the one static factory, and get, provideInstance and newComicBoardRemoteDataSource each
 * construct a new data source with no arguments.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.data;

import dagger.internal.Factory;

public final class ComicBoardRemoteDataSource_Factory implements Factory<ComicBoardRemoteDataSource> {
  private static final ComicBoardRemoteDataSource_Factory INSTANCE = new ComicBoardRemoteDataSource_Factory();

  public static ComicBoardRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static ComicBoardRemoteDataSource newComicBoardRemoteDataSource() {
    return new ComicBoardRemoteDataSource();
  }

  public static ComicBoardRemoteDataSource provideInstance() {
    return new ComicBoardRemoteDataSource();
  }

  @Override
  public ComicBoardRemoteDataSource get() {
    return provideInstance();
  }
}
