/*
 * Supplies GetClassificationStationRemoteDataSource instances for Dagger. It has no dependencies,
 * so create always returns the one shared INSTANCE. get, provideInstance and
 * newGetClassificationStationRemoteDataSource each construct a new data source on every call.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.data;

import dagger.internal.Factory;

public final class GetClassificationStationRemoteDataSource_Factory implements Factory<GetClassificationStationRemoteDataSource> {
  /**
   * Holds no state, so one factory instance serves every caller.
   */
  private static final GetClassificationStationRemoteDataSource_Factory INSTANCE = new GetClassificationStationRemoteDataSource_Factory();

  @Override
  public GetClassificationStationRemoteDataSource get() {
    return provideInstance();
  }

  public static GetClassificationStationRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static GetClassificationStationRemoteDataSource newGetClassificationStationRemoteDataSource(
      ) {
    return new GetClassificationStationRemoteDataSource();
  }

  public static GetClassificationStationRemoteDataSource provideInstance() {
    return new GetClassificationStationRemoteDataSource();
  }
}
