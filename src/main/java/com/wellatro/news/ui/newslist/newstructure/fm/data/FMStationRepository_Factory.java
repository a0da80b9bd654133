/*
 * Builds FMStationRepository instances for Dagger from three Providers: the repository helper, the
 * my-station source and the classification-station source. get and provideInstance resolve all
 * three on every call and pass them to the constructor in that order. The factory keeps no
 * instance, so each get yields a new repository. create only stores the Providers, and
 * newFMStationRepository takes dependencies the caller has already resolved.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FMStationRepository_Factory implements Factory<FMStationRepository> {
  /**
   * Supplies the helper handed to the BaseCardRepository constructor.
   */
  private final Provider<GenericCardRepositoryHelper> genericRepoHelperProvider;

  /**
   * Supplies the source used when a request's fromId is the MY_STATIONS ordinal.
   */
  private final Provider<GetMyStationRemoteDataSource> getMyStationRemoteDataSourceProvider;

  /**
   * Supplies the source used for every other fromId.
   */
  private final Provider<GetClassificationStationRemoteDataSource> getClassificationStationRemoteDataSourceProvider;

  public FMStationRepository_Factory(
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider,
      Provider<GetMyStationRemoteDataSource> getMyStationRemoteDataSourceProvider,
      Provider<GetClassificationStationRemoteDataSource> getClassificationStationRemoteDataSourceProvider) {
    this.genericRepoHelperProvider = genericRepoHelperProvider;
    this.getMyStationRemoteDataSourceProvider = getMyStationRemoteDataSourceProvider;
    this.getClassificationStationRemoteDataSourceProvider = getClassificationStationRemoteDataSourceProvider;
  }

  @Override
  public FMStationRepository get() {
    // Delegates so that the instance path and the static path construct the repository the same
    // way.
    return provideInstance(genericRepoHelperProvider, getMyStationRemoteDataSourceProvider, getClassificationStationRemoteDataSourceProvider);
  }

  public static FMStationRepository_Factory create(
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider,
      Provider<GetMyStationRemoteDataSource> getMyStationRemoteDataSourceProvider,
      Provider<GetClassificationStationRemoteDataSource> getClassificationStationRemoteDataSourceProvider) {
    return new FMStationRepository_Factory(genericRepoHelperProvider, getMyStationRemoteDataSourceProvider, getClassificationStationRemoteDataSourceProvider);
  }

  public static FMStationRepository newFMStationRepository(GenericCardRepositoryHelper genericRepoHelper, GetMyStationRemoteDataSource myStationDataSource, GetClassificationStationRemoteDataSource classificationStationDataSource) {
    // For callers that already hold all three dependencies; no Provider is involved.
    return new FMStationRepository(genericRepoHelper, myStationDataSource, classificationStationDataSource);
  }

  public static FMStationRepository provideInstance(
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider,
      Provider<GetMyStationRemoteDataSource> getMyStationRemoteDataSourceProvider,
      Provider<GetClassificationStationRemoteDataSource> getClassificationStationRemoteDataSourceProvider) {
    // Argument order must match the constructor: helper, then my-station source, then
    // classification-station source. Swapping the two sources would not compile, because their
    // types differ.
    return new FMStationRepository(genericRepoHelperProvider.get(), getMyStationRemoteDataSourceProvider.get(), getClassificationStationRemoteDataSourceProvider.get());
  }
}
