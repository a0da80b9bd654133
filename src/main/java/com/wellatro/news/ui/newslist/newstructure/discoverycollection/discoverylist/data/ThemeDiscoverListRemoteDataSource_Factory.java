/*
 * Dagger factory for ThemeDiscoverListRemoteDataSource. The data source has no dependencies, so
 * one stateless factory INSTANCE is shared. get and both static builders still return a new data
 * source on every call.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.data;

import dagger.internal.Factory;

public final class ThemeDiscoverListRemoteDataSource_Factory implements Factory<ThemeDiscoverListRemoteDataSource> {
  private static final ThemeDiscoverListRemoteDataSource_Factory INSTANCE = new ThemeDiscoverListRemoteDataSource_Factory();

  public static ThemeDiscoverListRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static ThemeDiscoverListRemoteDataSource newThemeDiscoverListRemoteDataSource() {
    return new ThemeDiscoverListRemoteDataSource();
  }

  public static ThemeDiscoverListRemoteDataSource provideInstance() {
    return new ThemeDiscoverListRemoteDataSource();
  }

  @Override
  public ThemeDiscoverListRemoteDataSource get() {
    return provideInstance();
  }
}
