/*
 * Dagger factory for MiguFullProgramRemoteDataSource. The data source needs no dependencies, so
 * one factory instance with no state serves every caller.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data;

import dagger.internal.Factory;

public final class MiguFullProgramRemoteDataSource_Factory implements Factory<MiguFullProgramRemoteDataSource> {
  /**
   * create() always returns this one shared factory, but get() and provideInstance() build a new
   * data source on each call.
   */
  private static final MiguFullProgramRemoteDataSource_Factory INSTANCE = new MiguFullProgramRemoteDataSource_Factory();

  @Override
  public MiguFullProgramRemoteDataSource get() {
    return provideInstance();
  }

  public static MiguFullProgramRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static MiguFullProgramRemoteDataSource provideInstance() {
    return new MiguFullProgramRemoteDataSource();
  }

  public static MiguFullProgramRemoteDataSource newMiguFullProgramRemoteDataSource() {
    return new MiguFullProgramRemoteDataSource();
  }
}
