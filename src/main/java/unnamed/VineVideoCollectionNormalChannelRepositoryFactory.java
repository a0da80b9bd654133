/*
 * Supplies the channel repository that a video collection's vine page plays from. On get it takes
 * a repository factory from its provider and asks it to build a NormalChannelRepository. The
 * inputs are the channel data found under the bundle's collection_id key, plus local, remote and
 * offline data sources and a card helper, each obtained fresh. A null result is rejected instead
 * of being passed on.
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

/** Makes the repository of the video collection a vine page plays from (the collection read as a channel). */
public final class VineVideoCollectionNormalChannelRepositoryFactory implements Factory<NormalChannelRepository> {
  /**
   * Only its bundle is read, on each get, to find which collection to load.
   */
  private final VineVideoCollectionModule module;

  /**
   * Building goes through this injected factory instead of a constructor, so the channel data read
   * at runtime can be passed in alongside the injected sources.
   */
  private final Provider<NormalChannelRepositoryFactory> repositoryFactoryProvider;

  private final Provider<NormalChannelLocalDataSource> localDataSourceProvider;

  private final Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider;

  private final Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> repositoryHelperProvider;

  public VineVideoCollectionNormalChannelRepositoryFactory(VineVideoCollectionModule module,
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

  @Override
  public NormalChannelRepository get() {
    // Preconditions.checkNotNull throws NullPointerException with the given message if the factory
    // returns null, so a missing repository fails at injection time.
    return Preconditions.checkNotNull(repositoryFactoryProvider.get().create(
        VineArgs.channelData(module.bundle, "collection_id"), localDataSourceProvider.get(), remoteDataSourceProvider.get(), offlineDataSourceProvider.get(),
        repositoryHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only forwards its arguments to the constructor; nothing is built until get.
   */
  public static VineVideoCollectionNormalChannelRepositoryFactory create(VineVideoCollectionModule module,
      Provider<NormalChannelRepositoryFactory> repositoryFactoryProvider,
      Provider<NormalChannelLocalDataSource> localDataSourceProvider,
      Provider<NormalChannelRemoteDataSource> remoteDataSourceProvider,
      Provider<NormalChannelOfflineDataSource> offlineDataSourceProvider,
      Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
    return new VineVideoCollectionNormalChannelRepositoryFactory(module, repositoryFactoryProvider,
        localDataSourceProvider, remoteDataSourceProvider, offlineDataSourceProvider, repositoryHelperProvider);
  }
}
