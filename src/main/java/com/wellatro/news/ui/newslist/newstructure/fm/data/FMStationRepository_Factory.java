package com.wellatro.news.ui.newslist.newstructure.fm.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import unnamed.b34;
import unnamed.n44;

/**
 * Factory creating a new FMStationRepository on every get() from three providers.
 */
public final class FMStationRepository_Factory implements b34<FMStationRepository> {
  private final n44<GenericCardRepositoryHelper> genericRepoHelperProvider;

  private final n44<GetMyStationRemoteDataSource> getMyStationRemoteDataSourceProvider;

  private final n44<GetClassificationStationRemoteDataSource> getClassificationStationRemoteDataSourceProvider;

  public FMStationRepository_Factory(
      n44<GenericCardRepositoryHelper> genericRepoHelperProvider,
      n44<GetMyStationRemoteDataSource> getMyStationRemoteDataSourceProvider,
      n44<GetClassificationStationRemoteDataSource> getClassificationStationRemoteDataSourceProvider) {
    this.genericRepoHelperProvider = genericRepoHelperProvider;
    this.getMyStationRemoteDataSourceProvider = getMyStationRemoteDataSourceProvider;
    this.getClassificationStationRemoteDataSourceProvider = getClassificationStationRemoteDataSourceProvider;
  }

  @Override
  public FMStationRepository get() {
    // Shares the construction path with the static provideInstance.
    return provideInstance(genericRepoHelperProvider, getMyStationRemoteDataSourceProvider, getClassificationStationRemoteDataSourceProvider);
  }

  public static FMStationRepository_Factory create(
      n44<GenericCardRepositoryHelper> genericRepoHelperProvider,
      n44<GetMyStationRemoteDataSource> getMyStationRemoteDataSourceProvider,
      n44<GetClassificationStationRemoteDataSource> getClassificationStationRemoteDataSourceProvider) {
    return new FMStationRepository_Factory(genericRepoHelperProvider, getMyStationRemoteDataSourceProvider, getClassificationStationRemoteDataSourceProvider);
  }

  /**
   * Builds the repository from already resolved dependencies, bypassing providers.
   */
  public static FMStationRepository newFMStationRepository(GenericCardRepositoryHelper genericRepoHelper, GetMyStationRemoteDataSource myStationDataSource, GetClassificationStationRemoteDataSource classificationStationDataSource) {
    return new FMStationRepository(genericRepoHelper, myStationDataSource, classificationStationDataSource);
  }

  public static FMStationRepository provideInstance(
      n44<GenericCardRepositoryHelper> genericRepoHelperProvider,
      n44<GetMyStationRemoteDataSource> getMyStationRemoteDataSourceProvider,
      n44<GetClassificationStationRemoteDataSource> getClassificationStationRemoteDataSourceProvider) {
    // The three providers are each called once per repository; argument order must match the
    // constructor.
    return new FMStationRepository(genericRepoHelperProvider.get(), getMyStationRemoteDataSourceProvider.get(), getClassificationStationRemoteDataSourceProvider.get());
  }
}
