/*
 * Builds FMCategoryRepository instances for Dagger from two Providers, one for the repository
 * helper and one for the local data source. get and provideInstance call each Provider's get on
 * every build and pass the results to the constructor. The factory itself caches nothing, so each
 * get creates a new repository. newFMCategoryRepository takes ready instances instead, and create
 * only wraps the Providers.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FMCategoryRepository_Factory implements Factory<FMCategoryRepository> {
  private final Provider<GenericCardRepositoryHelper> genericRepoHelperProvider;

  private final Provider<GetFMCategoryLocalDataSource> getFMCategoryLocalDataSourceProvider;

  public FMCategoryRepository_Factory(
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider,
      Provider<GetFMCategoryLocalDataSource> getFMCategoryLocalDataSourceProvider) {
    this.genericRepoHelperProvider = genericRepoHelperProvider;
    this.getFMCategoryLocalDataSourceProvider = getFMCategoryLocalDataSourceProvider;
  }

  @Override
  public FMCategoryRepository get() {
    // Delegates to provideInstance so that both build paths resolve the Providers the same way.
    return provideInstance(genericRepoHelperProvider, getFMCategoryLocalDataSourceProvider);
  }

  public static FMCategoryRepository_Factory create(
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider,
      Provider<GetFMCategoryLocalDataSource> getFMCategoryLocalDataSourceProvider) {
    return new FMCategoryRepository_Factory(genericRepoHelperProvider, getFMCategoryLocalDataSourceProvider);
  }

  /**
   * For callers that already hold both dependencies; no Provider is involved.
   */
  public static FMCategoryRepository newFMCategoryRepository(GenericCardRepositoryHelper genericRepoHelper, GetFMCategoryLocalDataSource getFMCategoryLocalDataSource) {
    return new FMCategoryRepository(genericRepoHelper, getFMCategoryLocalDataSource);
  }

  public static FMCategoryRepository provideInstance(
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider,
      Provider<GetFMCategoryLocalDataSource> getFMCategoryLocalDataSourceProvider) {
    // The Providers are resolved in constructor order, helper first and local data source second.
    return new FMCategoryRepository(genericRepoHelperProvider.get(), getFMCategoryLocalDataSourceProvider.get());
  }
}
