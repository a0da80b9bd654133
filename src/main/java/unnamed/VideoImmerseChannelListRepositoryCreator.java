/*
 * Builds a VideoImmerseChannelListRepository for the dependency graph from a
 * GenericCardRepositoryHelper provider; every get call constructs a new repository rather than
 * reusing one.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Makes the repository of the immersive video page of a channel. */
public final class VideoImmerseChannelListRepositoryCreator implements Factory<VideoImmerseChannelListRepository> {
  private final Provider<GenericCardRepositoryHelper> repositoryHelperProvider;

  public VideoImmerseChannelListRepositoryCreator(Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public VideoImmerseChannelListRepository get() {
    // The helper is requested from the provider at this call, so that provider's scoping decides
    // whether repositories share one helper.
    return new VideoImmerseChannelListRepository(repositoryHelperProvider.get());
  }

  public static VideoImmerseChannelListRepositoryCreator create(Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
    return new VideoImmerseChannelListRepositoryCreator(repositoryHelperProvider);
  }
}
