/*
 * Supplies GetFMContentListRemoteDataSource instances for Dagger. With no dependencies, create
 * returns the single shared INSTANCE, while get and provideInstance build a new data source on
 * every call.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.data;

import dagger.internal.Factory;

public final class GetFMContentListRemoteDataSource_Factory implements Factory<GetFMContentListRemoteDataSource> {
  /**
   * Holds no state, so one factory instance serves every caller.
   */
  private static final GetFMContentListRemoteDataSource_Factory INSTANCE = new GetFMContentListRemoteDataSource_Factory();

  @Override
  public GetFMContentListRemoteDataSource get() {
    return provideInstance();
  }

  public static GetFMContentListRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static GetFMContentListRemoteDataSource newGetFMContentListRemoteDataSource() {
    return new GetFMContentListRemoteDataSource();
  }

  public static GetFMContentListRemoteDataSource provideInstance() {
    return new GetFMContentListRemoteDataSource();
  }
}
