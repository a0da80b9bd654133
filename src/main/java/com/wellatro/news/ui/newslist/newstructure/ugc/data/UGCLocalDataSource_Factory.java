/*
 * Dagger factory for UGCLocalDataSource; create returns one shared factory instance, while get,
 * newUGCLocalDataSource and provideInstance each return a new data source.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.data;

import dagger.internal.Factory;

public final class UGCLocalDataSource_Factory implements Factory<UGCLocalDataSource> {
  private static final UGCLocalDataSource_Factory INSTANCE = new UGCLocalDataSource_Factory();

  @Override 
  public UGCLocalDataSource get() {  
    return new UGCLocalDataSource();
  }

  public static UGCLocalDataSource_Factory create() {  
    return INSTANCE;
  }

  public static UGCLocalDataSource newUGCLocalDataSource() {
    return new UGCLocalDataSource();
  }

  public static UGCLocalDataSource provideInstance() {
    return new UGCLocalDataSource();
  }
}
