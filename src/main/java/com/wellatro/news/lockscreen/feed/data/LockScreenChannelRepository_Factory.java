/*
 * Dagger factory for LockScreenChannelRepository: get pulls the remote data source and the card
 * helper from their providers and passes them to the repository constructor. Each call to get or
 * provideInstance constructs a fresh repository; create only wraps the two providers, and
 * newLockScreenChannelRepository builds from values that are already resolved.
 */
package com.wellatro.news.lockscreen.feed.data;

import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LockScreenChannelRepository_Factory implements Factory<LockScreenChannelRepository> {
  /**
   * Supplies the remote data source and is queried on every get call.
   */
  private final Provider<PopularRemoteDataSource> remoteDataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> genericRepoHelperProvider;

  public LockScreenChannelRepository_Factory(
      Provider<PopularRemoteDataSource> remoteDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.genericRepoHelperProvider = genericRepoHelperProvider;
  }

  @Override
  public LockScreenChannelRepository get() {
    // Delegates to the static builder, so the instance path and the static path share one
    // construction rule.
    return provideInstance(remoteDataSourceProvider, genericRepoHelperProvider);
  }

  public static LockScreenChannelRepository_Factory create(
      Provider<PopularRemoteDataSource> remoteDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new LockScreenChannelRepository_Factory(remoteDataSourceProvider, genericRepoHelperProvider);
  }

  /**
   * Resolves both providers in constructor order, data source first and helper second.
   */
  public static LockScreenChannelRepository provideInstance(
      Provider<PopularRemoteDataSource> remoteDataSourceProvider,
      Provider<GenericCardRepositoryHelper> genericRepoHelperProvider) {
    return new LockScreenChannelRepository(remoteDataSourceProvider.get(), genericRepoHelperProvider.get());
  }

  /**
   * Builds without providers, for callers that already hold both dependencies.
   */
  public static LockScreenChannelRepository newLockScreenChannelRepository(
      PopularRemoteDataSource remoteDataSource, GenericCardRepositoryHelper genericRepoHelper) {
    return new LockScreenChannelRepository(remoteDataSource, genericRepoHelper);
  }
}
