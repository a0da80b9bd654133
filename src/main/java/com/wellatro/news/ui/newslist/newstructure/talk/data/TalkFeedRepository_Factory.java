/*
 * Builds TalkFeedRepository for Dagger from two providers, one for the remote data source and one
 * for the repository helper. Each get() pulls a value from both providers and calls the
 * constructor, so whether instances are shared is decided by the providers passed in.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TalkFeedRepository_Factory implements Factory<TalkFeedRepository> {
  private final Provider<TalkFeedRemoteDataSource> remoteDataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> helperProvider;

  public TalkFeedRepository_Factory(Provider<TalkFeedRemoteDataSource> remoteDataSourceProvider,
      Provider<GenericCardRepositoryHelper> helperProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.helperProvider = helperProvider;
  }

  public static TalkFeedRepository_Factory create(
      Provider<TalkFeedRemoteDataSource> remoteDataSourceProvider,
      Provider<GenericCardRepositoryHelper> helperProvider) {
    return new TalkFeedRepository_Factory(remoteDataSourceProvider, helperProvider);
  }

  /**
   * Constructs the repository straight from ready instances and skips the providers.
   */
  public static TalkFeedRepository newTalkFeedRepository(TalkFeedRemoteDataSource remoteDataSource,
      GenericCardRepositoryHelper helper) {
    return new TalkFeedRepository(remoteDataSource, helper);
  }

  public static TalkFeedRepository provideInstance(
      Provider<TalkFeedRemoteDataSource> remoteDataSourceProvider,
      Provider<GenericCardRepositoryHelper> helperProvider) {
    // Both providers are queried on every call, the data source first.
    return new TalkFeedRepository(remoteDataSourceProvider.get(), helperProvider.get());
  }

  @Override
  public TalkFeedRepository get() {
    return provideInstance(remoteDataSourceProvider, helperProvider);
  }
}
