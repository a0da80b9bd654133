/*
 * Dagger factory that builds DiscoveryRepository from providers of its two data sources. get()
 * delegates to provideInstance, which asks each provider for a data source on every call, so
 * whether instances are shared depends on those providers. create() wraps the providers in a new
 * factory, and newDiscoveryRepository builds a repository directly from ready-made instances.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiscoveryRepository_Factory implements Factory<DiscoveryRepository> {
  private final Provider<DiscoveryLocalDataSource> localDataSourceProvider;

  private final Provider<DiscoveryRemoteDataSource> remoteDataSourceProvider;

  public DiscoveryRepository_Factory(Provider<DiscoveryLocalDataSource> localDataSourceProvider,
      Provider<DiscoveryRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public DiscoveryRepository get() {
    return provideInstance(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static DiscoveryRepository_Factory create(
      Provider<DiscoveryLocalDataSource> localDataSourceProvider,
      Provider<DiscoveryRemoteDataSource> remoteDataSourceProvider) {
    return new DiscoveryRepository_Factory(localDataSourceProvider, remoteDataSourceProvider); 
  }

  public static DiscoveryRepository newDiscoveryRepository(
      DiscoveryLocalDataSource localDataSource, DiscoveryRemoteDataSource remoteDataSource) {
    return new DiscoveryRepository(localDataSource, remoteDataSource); 
  }

  public static DiscoveryRepository provideInstance(
      Provider<DiscoveryLocalDataSource> localDataSourceProvider,
      Provider<DiscoveryRemoteDataSource> remoteDataSourceProvider) {
    // The local provider is queried before the remote one, matching the constructor's argument
    // order.
    return new DiscoveryRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get()); 
  }
}
