/*
 * Dagger factory for VerticalDataSource. There is one shared factory object, but each call to get,
 * provideInstance or newVerticalDataSource constructs a new data source.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.data;

import dagger.internal.Factory;

public final class VerticalDataSource_Factory implements Factory<VerticalDataSource> {
  /**
   * The factory keeps no state, so this single instance serves every caller.
   */
  private static final VerticalDataSource_Factory INSTANCE = new VerticalDataSource_Factory();

  public static VerticalDataSource_Factory create() {
    return INSTANCE;
  }

  public static VerticalDataSource newVerticalDataSource() {
    return new VerticalDataSource();
  }

  public static VerticalDataSource provideInstance() {
    return new VerticalDataSource();
  }

  @Override
  public VerticalDataSource get() {
    return provideInstance();
  }
}
