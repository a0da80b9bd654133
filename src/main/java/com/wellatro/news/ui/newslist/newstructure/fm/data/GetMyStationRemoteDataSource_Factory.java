/*
 * Supplies GetMyStationRemoteDataSource instances for Dagger. It needs no dependencies, so create
 * returns the single shared INSTANCE, while get and provideInstance construct a new data source on
 * every call.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.data;

import dagger.internal.Factory;

public final class GetMyStationRemoteDataSource_Factory implements Factory<GetMyStationRemoteDataSource> {
  /**
   * Holds no state, so one factory instance serves every caller.
   */
  private static final GetMyStationRemoteDataSource_Factory INSTANCE = new GetMyStationRemoteDataSource_Factory();

  @Override
  public GetMyStationRemoteDataSource get() {
    return provideInstance();
  }

  public static GetMyStationRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static GetMyStationRemoteDataSource newGetMyStationRemoteDataSource() {
    return new GetMyStationRemoteDataSource();
  }

  public static GetMyStationRemoteDataSource provideInstance() {
    return new GetMyStationRemoteDataSource();
  }
}
