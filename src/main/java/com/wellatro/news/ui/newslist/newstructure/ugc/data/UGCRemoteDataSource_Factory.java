/*
 * Dagger factory for UGCRemoteDataSource: create hands out one shared factory, and get,
 * newUGCRemoteDataSource and provideInstance each construct a new, stateless data source.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.data;

import dagger.internal.Factory;

public final class UGCRemoteDataSource_Factory implements Factory<UGCRemoteDataSource> {
  private static final UGCRemoteDataSource_Factory INSTANCE = new UGCRemoteDataSource_Factory();

  @Override 
  public UGCRemoteDataSource get() {  
    return new UGCRemoteDataSource();
  }

  public static UGCRemoteDataSource_Factory create() {  
    return INSTANCE;
  }

  public static UGCRemoteDataSource newUGCRemoteDataSource() {
    return new UGCRemoteDataSource();
  }

  public static UGCRemoteDataSource provideInstance() {
    return new UGCRemoteDataSource();
  }
}
