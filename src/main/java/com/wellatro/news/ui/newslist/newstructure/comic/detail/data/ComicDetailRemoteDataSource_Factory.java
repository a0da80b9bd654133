/*
 * Dagger Factory for ComicDetailRemoteDataSource, which has no dependencies. create returns one
 * shared factory instance, while get and both static methods build a new data source on every
 * call.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.data;

import dagger.internal.Factory;

public final class ComicDetailRemoteDataSource_Factory implements Factory<ComicDetailRemoteDataSource> {
  public ComicDetailRemoteDataSource_Factory() {
  }

  @Override
  public ComicDetailRemoteDataSource get() {
    return provideInstance();
  }

  public static ComicDetailRemoteDataSource_Factory create() {
    // The shared INSTANCE is set during class initialisation, which runs before any static method,
    // so this is never null.
    return INSTANCE;
  }

  public static ComicDetailRemoteDataSource provideInstance() {
    return new ComicDetailRemoteDataSource();
  }

  public static ComicDetailRemoteDataSource newComicDetailRemoteDataSource() {
    return new ComicDetailRemoteDataSource();
  }

  private static final ComicDetailRemoteDataSource_Factory INSTANCE = new ComicDetailRemoteDataSource_Factory();
}
