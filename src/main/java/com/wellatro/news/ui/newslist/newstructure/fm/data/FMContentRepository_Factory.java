package com.wellatro.news.ui.newslist.newstructure.fm.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import unnamed.b34;
import unnamed.n44;

/**
 * Factory creating a new FMContentRepository on every get() from the two providers.
 */
public final class FMContentRepository_Factory implements b34<FMContentRepository> {
  private final n44<GenericCardRepositoryHelper> genericRepoHelperProvider;

  private final n44<GetFMContentListRemoteDataSource> getFMContentListRemoteDataSourceProvider;

  public FMContentRepository_Factory(
      n44<GenericCardRepositoryHelper> genericRepoHelperProvider,
      n44<GetFMContentListRemoteDataSource> getFMContentListRemoteDataSourceProvider) {
    this.genericRepoHelperProvider = genericRepoHelperProvider;
    this.getFMContentListRemoteDataSourceProvider = getFMContentListRemoteDataSourceProvider;
  }

  @Override
  public FMContentRepository get() {
    return provideInstance(genericRepoHelperProvider, getFMContentListRemoteDataSourceProvider);
  }

  public static FMContentRepository_Factory create(
      n44<GenericCardRepositoryHelper> genericRepoHelperProvider,
      n44<GetFMContentListRemoteDataSource> getFMContentListRemoteDataSourceProvider) {
    return new FMContentRepository_Factory(genericRepoHelperProvider, getFMContentListRemoteDataSourceProvider);
  }

  public static FMContentRepository newFMContentRepository(GenericCardRepositoryHelper genericRepoHelper, GetFMContentListRemoteDataSource getFMContentListRemoteDataSource) {
    return new FMContentRepository(genericRepoHelper, getFMContentListRemoteDataSource);
  }

  public static FMContentRepository provideInstance(
      n44<GenericCardRepositoryHelper> genericRepoHelperProvider,
      n44<GetFMContentListRemoteDataSource> getFMContentListRemoteDataSourceProvider) {
    // Dependencies are resolved from the providers at construction time, once per repository
    // built.
    return new FMContentRepository(genericRepoHelperProvider.get(), getFMContentListRemoteDataSourceProvider.get());
  }
}
