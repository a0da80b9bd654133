package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.data;

import dagger.internal.Factory;

/**
 * Dagger factory for XimaRemoteDataSource. create() returns one shared factory, and get(),
 * provideInstance and newXimaRemoteDataSource each construct a new data source, because it needs
 * no injected arguments.
 */
public final class XimaRemoteDataSource_Factory implements Factory<XimaRemoteDataSource> {
  private static final XimaRemoteDataSource_Factory INSTANCE = new XimaRemoteDataSource_Factory();

  public static XimaRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static XimaRemoteDataSource newXimaRemoteDataSource() {
    return new XimaRemoteDataSource();
  }

  public static XimaRemoteDataSource provideInstance() {
    return new XimaRemoteDataSource();
  }

  @Override
  public XimaRemoteDataSource get() {
    return provideInstance();
  }
}
