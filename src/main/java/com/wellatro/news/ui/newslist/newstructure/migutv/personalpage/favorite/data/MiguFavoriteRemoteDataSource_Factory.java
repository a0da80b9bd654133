/*
 * Supplies MiguFavoriteRemoteDataSource for injection; the class has no dependencies, so one
 * shared factory INSTANCE serves all callers, while get, provideInstance and
 * newMiguFavoriteRemoteDataSource each build a new object per call.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.data;

import dagger.internal.Factory;

public final class MiguFavoriteRemoteDataSource_Factory implements Factory<MiguFavoriteRemoteDataSource> {
  private static final MiguFavoriteRemoteDataSource_Factory INSTANCE = new MiguFavoriteRemoteDataSource_Factory();

  public static MiguFavoriteRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static MiguFavoriteRemoteDataSource newMiguFavoriteRemoteDataSource() {
    return new MiguFavoriteRemoteDataSource();
  }

  public static MiguFavoriteRemoteDataSource provideInstance() {
    return new MiguFavoriteRemoteDataSource();
  }

  @Override
  public MiguFavoriteRemoteDataSource get() {
    return provideInstance();
  }
}
