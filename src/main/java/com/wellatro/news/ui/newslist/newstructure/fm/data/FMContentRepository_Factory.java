/*
 * Builds FMContentRepository instances for Dagger from a Provider of the repository helper and a
 * Provider of the remote content source. get and provideInstance resolve both Providers on every
 * call and construct a new repository, because the factory keeps no instance of its own. create
 * only stores the Providers, and newFMContentRepository builds from dependencies the caller
 * already has.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FMContentRepository_Factory implements Factory<FMContentRepository> {
  private final Provider<GenericCardRepositoryHelper> genericRepoHelperProvider;

  private final Provider<GetFMContentListRemoteDataSource> getFMContentListRemoteDataSourceProvider;

  public FMContentRepository_Factory(
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider,
      Provider<GetFMContentListRemoteDataSource> getFMContentListRemoteDataSourceProvider) {
    this.genericRepoHelperProvider = genericRepoHelperProvider;
    this.getFMContentListRemoteDataSourceProvider = getFMContentListRemoteDataSourceProvider;
  }

  @Override
  public FMContentRepository get() {
    // Shares provideInstance with the static path, so both build the repository the same way.
    return provideInstance(genericRepoHelperProvider, getFMContentListRemoteDataSourceProvider);
  }

  public static FMContentRepository_Factory create(
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider,
      Provider<GetFMContentListRemoteDataSource> getFMContentListRemoteDataSourceProvider) {
    return new FMContentRepository_Factory(genericRepoHelperProvider, getFMContentListRemoteDataSourceProvider);
  }

  public static FMContentRepository newFMContentRepository(GenericCardRepositoryHelper genericRepoHelper, GetFMContentListRemoteDataSource getFMContentListRemoteDataSource) {
    // For callers that already hold both dependencies; no Provider is involved.
    return new FMContentRepository(genericRepoHelper, getFMContentListRemoteDataSource);
  }

  public static FMContentRepository provideInstance(
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider,
      Provider<GetFMContentListRemoteDataSource> getFMContentListRemoteDataSourceProvider) {
    // The Providers are resolved in constructor order, helper first and remote source second.
    return new FMContentRepository(genericRepoHelperProvider.get(), getFMContentListRemoteDataSourceProvider.get());
  }
}
