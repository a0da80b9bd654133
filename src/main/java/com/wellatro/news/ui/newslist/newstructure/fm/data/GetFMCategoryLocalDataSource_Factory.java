/*
 * Supplies GetFMCategoryLocalDataSource instances for Dagger. Because it needs no dependencies,
 * create always returns the single shared INSTANCE, while get and provideInstance construct a new
 * data source on every call.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.data;

import dagger.internal.Factory;

public final class GetFMCategoryLocalDataSource_Factory implements Factory<GetFMCategoryLocalDataSource> {
  /**
   * Holds no state, so one factory instance serves every caller.
   */
  private static final GetFMCategoryLocalDataSource_Factory INSTANCE = new GetFMCategoryLocalDataSource_Factory();

  @Override
  public GetFMCategoryLocalDataSource get() {
    return provideInstance();
  }

  public static GetFMCategoryLocalDataSource_Factory create() {
    return INSTANCE;
  }

  public static GetFMCategoryLocalDataSource newGetFMCategoryLocalDataSource() {
    return new GetFMCategoryLocalDataSource();
  }

  public static GetFMCategoryLocalDataSource provideInstance() {
    return new GetFMCategoryLocalDataSource();
  }
}
