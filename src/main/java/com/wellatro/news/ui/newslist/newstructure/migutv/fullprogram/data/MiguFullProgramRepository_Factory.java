/*
 * Dagger factory for MiguFullProgramRepository. It keeps one provider for the remote data source
 * and one for GenericCardRepositoryHelper, and on each get() it builds a new repository from one
 * value of each.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguFullProgramRepository_Factory implements Factory<MiguFullProgramRepository> {
  private final Provider<MiguFullProgramRemoteDataSource> dataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> genericRepoHelperProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public MiguFullProgramRepository_Factory(
      Provider<MiguFullProgramRemoteDataSource> dataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.genericRepoHelperProvider = genericRepoHelperProvider;
  }

  @Override
  public MiguFullProgramRepository get() {
    return provideInstance(dataSourceProvider, genericRepoHelperProvider);
  }

  public static MiguFullProgramRepository_Factory create(
      Provider<MiguFullProgramRemoteDataSource> dataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new MiguFullProgramRepository_Factory(dataSourceProvider, genericRepoHelperProvider);
  }

  /**
   * Resolves the data source provider before the helper provider and hands both values to the
   * repository constructor.
   */
  public static MiguFullProgramRepository provideInstance(
      Provider<MiguFullProgramRemoteDataSource> dataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new MiguFullProgramRepository(dataSourceProvider.get(), genericRepoHelperProvider.get());
  }

  /**
   * Builds a repository straight from instances the caller already holds, skipping the providers.
   */
  public static MiguFullProgramRepository newMiguFullProgramRepository(
      MiguFullProgramRemoteDataSource dataSource,
      GenericCardRepositoryHelper genericRepoHelper) {
    return new MiguFullProgramRepository(dataSource, genericRepoHelper);
  }
}
