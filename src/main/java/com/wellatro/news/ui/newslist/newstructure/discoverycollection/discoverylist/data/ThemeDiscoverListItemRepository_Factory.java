/*
 * Dagger factory for ThemeDiscoverListItemRepository. It holds providers for the remote data
 * source and the card repository helper. On each get it pulls one value from each provider and
 * passes them to the constructor. No instance is cached here: every get call builds a new
 * repository.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThemeDiscoverListItemRepository_Factory implements Factory<ThemeDiscoverListItemRepository> {
  private final Provider<ThemeDiscoverListRemoteDataSource> remoteDataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> genericRepoHelperProvider;

  public ThemeDiscoverListItemRepository_Factory(
      Provider<ThemeDiscoverListRemoteDataSource> remoteDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.genericRepoHelperProvider = genericRepoHelperProvider;
  }

  public static ThemeDiscoverListItemRepository_Factory create(
      Provider<ThemeDiscoverListRemoteDataSource> remoteDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new ThemeDiscoverListItemRepository_Factory(remoteDataSourceProvider, genericRepoHelperProvider);
  }

  /**
   * Builds from dependencies the caller has already resolved, without going through any provider.
   */
  public static ThemeDiscoverListItemRepository newThemeDiscoverListItemRepository(
      ThemeDiscoverListRemoteDataSource remoteDataSource,
      GenericCardRepositoryHelper genericRepoHelper) {
    return new ThemeDiscoverListItemRepository(remoteDataSource, genericRepoHelper);
  }

  public static ThemeDiscoverListItemRepository provideInstance(
      Provider<ThemeDiscoverListRemoteDataSource> remoteDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    // Providers are read in constructor order, data source first and helper second, and each is
    // read again on every call.
    return new ThemeDiscoverListItemRepository(remoteDataSourceProvider.get(), genericRepoHelperProvider.get());
  }

  @Override
  public ThemeDiscoverListItemRepository get() {
    return provideInstance(remoteDataSourceProvider, genericRepoHelperProvider);
  }
}
