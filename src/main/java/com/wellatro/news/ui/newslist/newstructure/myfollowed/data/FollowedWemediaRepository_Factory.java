/*
 * Dagger factory for FollowedWemediaRepository. It keeps providers for the data source and the
 * card helper, and each get resolves both providers and builds a new repository. create wraps
 * given providers in a new factory. newFollowedWemediaRepository takes ready instances and skips
 * the providers.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FollowedWemediaRepository_Factory implements Factory<FollowedWemediaRepository> {
  /**
   * Read at each get call rather than once at construction.
   */
  private final Provider<FollowedWemediaRemoteDataSource> dataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> genericRepoHelperProvider;

  public FollowedWemediaRepository_Factory(
      Provider<FollowedWemediaRemoteDataSource> dataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.genericRepoHelperProvider = genericRepoHelperProvider;
  }

  @Override
  public FollowedWemediaRepository get() {
    return provideInstance(dataSourceProvider, genericRepoHelperProvider);
  }

  public static FollowedWemediaRepository provideInstance(
      Provider<FollowedWemediaRemoteDataSource> dataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    // The resolved values go to the repository in constructor order: data source first, then
    // helper.
    return new FollowedWemediaRepository(dataSourceProvider.get(), genericRepoHelperProvider.get());
  }

  public static FollowedWemediaRepository_Factory create(
      Provider<FollowedWemediaRemoteDataSource> dataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new FollowedWemediaRepository_Factory(dataSourceProvider, genericRepoHelperProvider);
  }

  public static FollowedWemediaRepository newFollowedWemediaRepository(
      FollowedWemediaRemoteDataSource dataSource, GenericCardRepositoryHelper genericRepoHelper) {
    return new FollowedWemediaRepository(dataSource, genericRepoHelper);
  }
}
