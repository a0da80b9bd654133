/*
 * Dagger factory for VerticalNavigationDataSource, which takes no dependencies. A single shared
 * factory is kept, and it builds a new data source on every call.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.data;

import dagger.internal.Factory;

public final class VerticalNavigationDataSource_Factory implements Factory<VerticalNavigationDataSource> {
  /**
   * One instance is enough because the factory holds no state.
   */
  private static final VerticalNavigationDataSource_Factory INSTANCE = new VerticalNavigationDataSource_Factory();

  public static VerticalNavigationDataSource_Factory create() {
    return INSTANCE;
  }

  @Override
  public VerticalNavigationDataSource get() {
    return provideInstance();
  }

  public static VerticalNavigationDataSource provideInstance() {
    return new VerticalNavigationDataSource();
  }

  public static VerticalNavigationDataSource newVerticalNavigationDataSource() {
    return new VerticalNavigationDataSource();
  }
}
