/*
 * Dagger factory for the data source, which has no dependencies. One shared factory instance
 * serves all callers, and each get, provideInstance or newComicClassifyRemoteDataSource call makes
 * a new data source.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.data;

import dagger.internal.Factory;

public final class ComicClassifyRemoteDataSource_Factory implements Factory<ComicClassifyRemoteDataSource> {
  private static final ComicClassifyRemoteDataSource_Factory INSTANCE = new ComicClassifyRemoteDataSource_Factory();

  public static ComicClassifyRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static ComicClassifyRemoteDataSource newComicClassifyRemoteDataSource() {
    return new ComicClassifyRemoteDataSource();
  }

  public static ComicClassifyRemoteDataSource provideInstance() {
    return new ComicClassifyRemoteDataSource();
  }

  @Override
  public ComicClassifyRemoteDataSource get() {
    return provideInstance();
  }
}
