/*
 * Dagger factory for XimaLocalDataSource. create() always returns the same factory instance, and
 * get() and both static methods build a new data source on each call, because its constructor has
 * no dependencies.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.data;

import dagger.internal.Factory;

public final class XimaLocalDataSource_Factory implements Factory<XimaLocalDataSource> {
  private static final XimaLocalDataSource_Factory INSTANCE = new XimaLocalDataSource_Factory();

  public static XimaLocalDataSource_Factory create() {
    return INSTANCE;
  }

  public static XimaLocalDataSource newXimaLocalDataSource() {
    return new XimaLocalDataSource();
  }

  public static XimaLocalDataSource provideInstance() {
    return new XimaLocalDataSource();
  }

  @Override
  public XimaLocalDataSource get() {
    return provideInstance();
  }
}
