/*
 * Dagger factory that builds UGCListRepository from providers of its two data sources and the card
 * repository helper. get and provideInstance pull a fresh value from each provider and construct a
 * new repository on every call. newUGCListRepository takes ready instances instead of providers.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * create is the static entry point; it builds a new factory on each call, unlike the data-source
 * factories, which share one instance.
 */
public final class UGCListRepository_Factory implements Factory<UGCListRepository> {
  private final Provider<UGCLocalDataSource> localDataSourceProvider;

  private final Provider<UGCRemoteDataSource> remoteDataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> genericRepoHelperProvider;

  public UGCListRepository_Factory(
      Provider<UGCLocalDataSource> localDataSourceProvider, 
      Provider<UGCRemoteDataSource> remoteDataSourceProvider, 
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.genericRepoHelperProvider = genericRepoHelperProvider;
  }

  public static UGCListRepository_Factory create(
      Provider<UGCLocalDataSource> localDataSourceProvider, 
      Provider<UGCRemoteDataSource> remoteDataSourceProvider, 
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {  
    return new UGCListRepository_Factory(localDataSourceProvider, remoteDataSourceProvider, genericRepoHelperProvider);
  }

  @Override 
  public UGCListRepository get() {  
    // Providers are read in constructor order: local data source, remote data source, then helper.
    return new UGCListRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get(), genericRepoHelperProvider.get());
  }

  public static UGCListRepository newUGCListRepository(UGCLocalDataSource localDataSource, UGCRemoteDataSource remoteDataSource, GenericCardRepositoryHelper repositoryHelper) {
    return new UGCListRepository(localDataSource, remoteDataSource, repositoryHelper);
  }

  public static UGCListRepository provideInstance(Provider<UGCLocalDataSource> localDataSourceProvider, Provider<UGCRemoteDataSource> remoteDataSourceProvider, Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new UGCListRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get(), genericRepoHelperProvider.get());
  }
}
