package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data;

import dagger.internal.Factory;

/**
 * Stateless factory. create returns a shared singleton, while get gives a fresh data source each
 * call.
 */
public final class BoilPointListRemoteDataSource_Factory implements Factory<BoilPointListRemoteDataSource> {
  private static final BoilPointListRemoteDataSource_Factory INSTANCE = new BoilPointListRemoteDataSource_Factory();

  @Override
  public BoilPointListRemoteDataSource get() {
    return provideInstance();
  }

  public static BoilPointListRemoteDataSource provideInstance() {
    return new BoilPointListRemoteDataSource();
  }

  public static BoilPointListRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static BoilPointListRemoteDataSource newBoilPointListRemoteDataSource() {
    return new BoilPointListRemoteDataSource();
  }
}
