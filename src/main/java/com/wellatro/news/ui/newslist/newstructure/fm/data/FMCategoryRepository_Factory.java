package com.wellatro.news.ui.newslist.newstructure.fm.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import unnamed.b34;
import unnamed.n44;

/**
 * Factory that builds a new FMCategoryRepository on each get(), pulling both dependencies from
 * their providers at that moment.
 */
public final class FMCategoryRepository_Factory implements b34<FMCategoryRepository> {
  private final n44<GenericCardRepositoryHelper> genericRepoHelperProvider;

  private final n44<GetFMCategoryLocalDataSource> getFMCategoryLocalDataSourceProvider;

  public FMCategoryRepository_Factory(
      n44<GenericCardRepositoryHelper> genericRepoHelperProvider,
      n44<GetFMCategoryLocalDataSource> getFMCategoryLocalDataSourceProvider) {
    this.genericRepoHelperProvider = genericRepoHelperProvider;
    this.getFMCategoryLocalDataSourceProvider = getFMCategoryLocalDataSourceProvider;
  }

  @Override
  public FMCategoryRepository get() {
    // Delegates to provideInstance so get() and the static path construct the repository the same
    // way.
    return provideInstance(genericRepoHelperProvider, getFMCategoryLocalDataSourceProvider);
  }

  public static FMCategoryRepository_Factory create(
      n44<GenericCardRepositoryHelper> genericRepoHelperProvider,
      n44<GetFMCategoryLocalDataSource> getFMCategoryLocalDataSourceProvider) {
    return new FMCategoryRepository_Factory(genericRepoHelperProvider, getFMCategoryLocalDataSourceProvider);
  }

  /**
   * Builds the repository directly from already resolved dependencies, without going through
   * providers.
   */
  public static FMCategoryRepository newFMCategoryRepository(GenericCardRepositoryHelper genericRepoHelper, GetFMCategoryLocalDataSource getFMCategoryLocalDataSource) {
    return new FMCategoryRepository(genericRepoHelper, getFMCategoryLocalDataSource);
  }

  public static FMCategoryRepository provideInstance(
      n44<GenericCardRepositoryHelper> genericRepoHelperProvider,
      n44<GetFMCategoryLocalDataSource> getFMCategoryLocalDataSourceProvider) {
    // Each provider's get() is called once per instance, so the scoping of each dependency decides
    // whether it is shared.
    return new FMCategoryRepository(genericRepoHelperProvider.get(), getFMCategoryLocalDataSourceProvider.get());
  }
}
