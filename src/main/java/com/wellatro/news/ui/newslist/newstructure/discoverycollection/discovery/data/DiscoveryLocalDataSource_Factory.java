/*
 * Dagger factory for DiscoveryLocalDataSource: create() returns one shared factory, while get(),
 * provideInstance() and newDiscoveryLocalDataSource() each construct a fresh instance, so the
 * factory itself caches nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data;

import dagger.internal.Factory;

public final class DiscoveryLocalDataSource_Factory implements Factory<DiscoveryLocalDataSource> {
  private static final DiscoveryLocalDataSource_Factory INSTANCE = new DiscoveryLocalDataSource_Factory();

  @Override
  public DiscoveryLocalDataSource get() {
    return provideInstance() ;
  }

  public static DiscoveryLocalDataSource_Factory create() {
    return INSTANCE; 
  }

  public static DiscoveryLocalDataSource newDiscoveryLocalDataSource() {
    return new DiscoveryLocalDataSource(); 
  }

  public static DiscoveryLocalDataSource provideInstance() {
    return new DiscoveryLocalDataSource(); 
  }
}
