/*
 * Dagger factory for the remote data source, which has no dependencies, so one shared static
 * factory instance serves every caller.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.data;

import dagger.internal.Factory;

public final class XimaDetailShowsRemoteDataSource_Factory implements Factory<XimaDetailShowsRemoteDataSource> {
  private static final XimaDetailShowsRemoteDataSource_Factory INSTANCE = new XimaDetailShowsRemoteDataSource_Factory();

  public static XimaDetailShowsRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static XimaDetailShowsRemoteDataSource newXimaDetailShowsRemoteDataSource() {
    return new XimaDetailShowsRemoteDataSource();
  }

  public static XimaDetailShowsRemoteDataSource provideInstance() {
    return new XimaDetailShowsRemoteDataSource();
  }

  @Override
  public XimaDetailShowsRemoteDataSource get() {
    // Every get() call constructs a new data source instance.
    return provideInstance();
  }
}
