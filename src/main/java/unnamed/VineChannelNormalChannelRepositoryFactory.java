/*
 * Adapts VineChannelModule.provideNormalChannelRepository to Dagger's Factory interface. Each
 * get() call pulls the repository factory, the local, remote and offline data sources and the card
 * helper from their providers in that order, passes them to the module and rejects a null result.
 * No instance is kept, so each get() asks the module for a repository again.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Makes the repository of the channel a vine channel page plays from (shared with its list page). */
public final class VineChannelNormalChannelRepositoryFactory implements Factory<NormalChannelRepository> {
  /**
   * Holds the bundle that decides which channel the repository serves; it is read only when get()
   * runs.
   */
  private final VineChannelModule module;

  private final Provider<NormalChannelRepositoryFactory> repositoryFactoryProvider;

  private final Provider<NormalChannelLocalDataSource> localDataSourceProvider;

  private final Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider;

  private final Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> repositoryHelperProvider;

  /**
   * Only stores the providers and calls none of them, so constructing this factory builds no
   * dependency.
   */
  public VineChannelNormalChannelRepositoryFactory(VineChannelModule module,
      Provider<NormalChannelRepositoryFactory> repositoryFactoryProvider,
      Provider<NormalChannelLocalDataSource> localDataSourceProvider,
      Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider,
      Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.repositoryFactoryProvider = repositoryFactoryProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.offlineDataSourceProvider = offlineDataSourceProvider;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  /**
   * If the module returns null, Preconditions.checkNotNull throws a NullPointerException carrying
   * the given message, so callers never receive a null repository.
   */
  @Override
  public NormalChannelRepository get() {
    return Preconditions.checkNotNull(module.provideNormalChannelRepository(repositoryFactoryProvider.get(),
        localDataSourceProvider.get(), remoteDataSourceProvider.get(), offlineDataSourceProvider.get(),
        repositoryHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that returns a new factory over the given module and providers.
   */
  public static VineChannelNormalChannelRepositoryFactory create(VineChannelModule module,
      Provider<NormalChannelRepositoryFactory> repositoryFactoryProvider,
      Provider<NormalChannelLocalDataSource> localDataSourceProvider,
      Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider,
      Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
    return new VineChannelNormalChannelRepositoryFactory(module, repositoryFactoryProvider,
        localDataSourceProvider, remoteDataSourceProvider, offlineDataSourceProvider, repositoryHelperProvider);
  }
}
