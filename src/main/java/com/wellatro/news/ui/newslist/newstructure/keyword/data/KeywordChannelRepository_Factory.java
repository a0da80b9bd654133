/*
 * Dependency-injection factory that builds a KeywordChannelRepository from one provider for its
 * remote data source and one for its card helper.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class KeywordChannelRepository_Factory implements Factory<KeywordChannelRepository> {
  /**
   * Providers are kept unresolved and are only asked for values when a repository is built.
   */
  private final Provider<NewKeywordRemoteDataSource> remoteDataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> helperProvider;

  public KeywordChannelRepository_Factory(
      Provider<NewKeywordRemoteDataSource> remoteDataSourceProvider,
      Provider<GenericCardRepositoryHelper> helperProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.helperProvider = helperProvider;
  }

  /**
   * Every call pulls values from both providers and constructs a new repository from them.
   */
  @Override
  public KeywordChannelRepository get() {
    return provideInstance(remoteDataSourceProvider, helperProvider);
  }

  public static KeywordChannelRepository_Factory create(
      Provider<NewKeywordRemoteDataSource> remoteDataSourceProvider,
      Provider<GenericCardRepositoryHelper> helperProvider) {
    return new KeywordChannelRepository_Factory(remoteDataSourceProvider, helperProvider);
  }

  /**
   * Builds a repository straight from ready instances, without going through providers.
   */
  public static KeywordChannelRepository newKeywordChannelRepository(
      NewKeywordRemoteDataSource keywordRemoteDataSource,
      GenericCardRepositoryHelper helper) {
    return new KeywordChannelRepository(keywordRemoteDataSource, helper);
  }

  public static KeywordChannelRepository provideInstance(
      Provider<NewKeywordRemoteDataSource> remoteDataSourceProvider,
      Provider<GenericCardRepositoryHelper> helperProvider) {
    return new KeywordChannelRepository(remoteDataSourceProvider.get(), helperProvider.get());
  }
}
