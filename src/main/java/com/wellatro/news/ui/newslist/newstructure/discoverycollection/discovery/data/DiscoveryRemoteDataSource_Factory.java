/*
 * Dagger factory for DiscoveryRemoteDataSource: create() hands out a single static INSTANCE, while
 * get(), provideInstance() and newDiscoveryRemoteDataSource() each build a new data source on
 * every call, with no caching.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data;

import dagger.internal.Factory;

public final class DiscoveryRemoteDataSource_Factory implements Factory<DiscoveryRemoteDataSource> {
  private static final DiscoveryRemoteDataSource_Factory INSTANCE = new DiscoveryRemoteDataSource_Factory();

  @Override
  public DiscoveryRemoteDataSource get() {
    return provideInstance() ;
  }

  public static DiscoveryRemoteDataSource_Factory create() {
    return INSTANCE; 
  }

  public static DiscoveryRemoteDataSource newDiscoveryRemoteDataSource() {
    return new DiscoveryRemoteDataSource(); 
  }

  public static DiscoveryRemoteDataSource provideInstance() {
    return new DiscoveryRemoteDataSource(); 
  }
}
