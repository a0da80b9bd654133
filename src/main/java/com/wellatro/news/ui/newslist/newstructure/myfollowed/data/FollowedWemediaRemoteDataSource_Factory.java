/*
 * Dagger factory for the data source, which needs no arguments. create returns one shared factory,
 * while get, provideInstance and newFollowedWemediaRemoteDataSource each build a new data source.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.data;

import dagger.internal.Factory;

public final class FollowedWemediaRemoteDataSource_Factory implements Factory<FollowedWemediaRemoteDataSource> {
  private static final FollowedWemediaRemoteDataSource_Factory INSTANCE = new FollowedWemediaRemoteDataSource_Factory();

  @Override
  public FollowedWemediaRemoteDataSource get() {
    return provideInstance();
  }

  public static FollowedWemediaRemoteDataSource provideInstance() {
    return new FollowedWemediaRemoteDataSource();
  }

  public static FollowedWemediaRemoteDataSource_Factory create() {
    return INSTANCE;
  }

  public static FollowedWemediaRemoteDataSource newFollowedWemediaRemoteDataSource(
      ) {
    return new FollowedWemediaRemoteDataSource();
  }
}
