/*
 * Produces DNRListListRepository by calling DNRListListModule.provideNormalChannelRepository with
 * values taken from five providers. get forwards to the static provideInstance. That method calls
 * get on each provider and passes the results to proxyProvideNormalChannelRepository, where the
 * module method runs and its result is checked for null. This class holds no cache, so each get
 * call returns a freshly built repository. The static create and proxy methods let callers reach
 * the same construction path with or without holding the providers.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.data.DNRListListRepository;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.data.DNRListRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DNRListListModule_ProvideNormalChannelRepositoryFactory
    implements Factory<DNRListListRepository> {
  private final Provider<NormalChannelLocalDataSource> localDataSourceProvider;

  private final Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider;

  /**
   * Provides the DNR-specific remote source, kept separate from the normal channel's remote source
   * above. Both are passed on to the repository.
   */
  private final Provider<DNRListRemoteDataSource> duanNeiRongremoteDataSourceProvider;

  private final Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> repositoryHelperProvider;

  public DNRListListModule_ProvideNormalChannelRepositoryFactory(
      Provider<NormalChannelLocalDataSource> localDataSourceProvider,
      Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider,
      Provider<DNRListRemoteDataSource> duanNeiRongremoteDataSourceProvider,
      Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.duanNeiRongremoteDataSourceProvider = duanNeiRongremoteDataSourceProvider;
    this.offlineDataSourceProvider = offlineDataSourceProvider;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public DNRListListRepository get() {
    return provideInstance(localDataSourceProvider, remoteDataSourceProvider, duanNeiRongremoteDataSourceProvider, offlineDataSourceProvider, repositoryHelperProvider);
  }

  /**
   * Equivalent to the constructor. It stores the providers without calling any of them, so no data
   * source is created until get.
   */
  public static DNRListListModule_ProvideNormalChannelRepositoryFactory create(
      Provider<NormalChannelLocalDataSource> localDataSourceProvider,
      Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider,
      Provider<DNRListRemoteDataSource> duanNeiRongremoteDataSourceProvider,
      Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
    return new DNRListListModule_ProvideNormalChannelRepositoryFactory(localDataSourceProvider, remoteDataSourceProvider, duanNeiRongremoteDataSourceProvider, offlineDataSourceProvider, repositoryHelperProvider);
  }

  /**
   * For callers that already hold the five dependencies. Arguments follow the module method's
   * parameter order, not the repository constructor's order.
   */
  public static DNRListListRepository proxyProvideNormalChannelRepository(
      NormalChannelLocalDataSource localDataSource,
      NormalChannelRemoteDataSource remoteDataSource,
      DNRListRemoteDataSource duanNeiRongremoteDataSource,
      NormalChannelOfflineDataSource offlineDataSource,
      GenericCardRepositoryHelper repositoryHelper) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // method returns null. A null repository therefore never reaches a caller.
    return Preconditions.checkNotNull(DNRListListModule.provideNormalChannelRepository(localDataSource, remoteDataSource, duanNeiRongremoteDataSource, offlineDataSource, repositoryHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DNRListListRepository provideInstance(
      Provider<NormalChannelLocalDataSource> localDataSourceProvider,
      Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider,
      Provider<DNRListRemoteDataSource> duanNeiRongremoteDataSourceProvider,
      Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
    // Providers are called in left-to-right order, local first and helper last. Any side effects
    // of creating those objects follow the same order.
    return proxyProvideNormalChannelRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get(), duanNeiRongremoteDataSourceProvider.get(), offlineDataSourceProvider.get(), repositoryHelperProvider.get());
  }
}
