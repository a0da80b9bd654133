/*
 * Supplies ComicFavoriteRemoteDataSource instances to the dependency-injection graph. get,
 * provideInstance and newComicFavoriteRemoteDataSource each build a new instance, while create
 * returns the one shared factory.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.data;

import dagger.internal.Factory;

public final class ComicFavoriteRemoteDataSource_Factory implements Factory<ComicFavoriteRemoteDataSource> {
  private static final ComicFavoriteRemoteDataSource_Factory INSTANCE = new ComicFavoriteRemoteDataSource_Factory();

  @Override
  public ComicFavoriteRemoteDataSource get() {
    return provideInstance();
  }

  public static ComicFavoriteRemoteDataSource provideInstance() {
    return new ComicFavoriteRemoteDataSource();
  }

  public static ComicFavoriteRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static ComicFavoriteRemoteDataSource newComicFavoriteRemoteDataSource() {
    return new ComicFavoriteRemoteDataSource();
  }
}
