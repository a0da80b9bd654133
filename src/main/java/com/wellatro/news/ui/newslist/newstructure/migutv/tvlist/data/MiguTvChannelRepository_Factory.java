/*
 * Dagger factory that builds a MiguTvChannelRepository from two providers. create wraps the
 * providers in a new factory, and get delegates to provideInstance. provideInstance pulls a data
 * source and a helper from the providers and constructs a new repository on every call.
 * newMiguTvChannelRepository takes the two dependencies directly.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguTvChannelRepository_Factory implements Factory<MiguTvChannelRepository> {
  /**
   * Providers are stored unresolved, so the dependencies are fetched on each get rather than when
   * the factory is built.
   */
  private final Provider<MiguTvChannelRemoreDataSource> dataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> genericRepoHelperProvider;

  public MiguTvChannelRepository_Factory(
      Provider<MiguTvChannelRemoreDataSource> dataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.genericRepoHelperProvider = genericRepoHelperProvider;
  }

  @Override
  public MiguTvChannelRepository get() {
    return provideInstance(dataSourceProvider, genericRepoHelperProvider);
  }

  public static MiguTvChannelRepository_Factory create(
      Provider<MiguTvChannelRemoreDataSource> dataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new MiguTvChannelRepository_Factory(dataSourceProvider, genericRepoHelperProvider);
  }

  public static MiguTvChannelRepository newMiguTvChannelRepository(MiguTvChannelRemoreDataSource dataSource,
      GenericCardRepositoryHelper genericRepoHelper) {
    return new MiguTvChannelRepository(dataSource, genericRepoHelper);
  }

  public static MiguTvChannelRepository provideInstance(
      Provider<MiguTvChannelRemoreDataSource> dataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new MiguTvChannelRepository(dataSourceProvider.get(), genericRepoHelperProvider.get());
  }
}
