/*
 * Builds a VideoImmerseListRepository for the dependency graph from a GenericCardRepositoryHelper
 * provider; each get call makes a new repository with its own firstRequest and firstPage fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Makes the repository of the immersive video page. */
public final class VideoImmerseListRepositoryCreator implements Factory<VideoImmerseListRepository> {
  private final Provider<GenericCardRepositoryHelper> repositoryHelperProvider;

  public VideoImmerseListRepositoryCreator(Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public VideoImmerseListRepository get() {
    // The helper comes from the provider at this call and is passed on to the BaseCardRepository
    // superclass constructor.
    return new VideoImmerseListRepository(repositoryHelperProvider.get());
  }

  public static VideoImmerseListRepositoryCreator create(Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
    return new VideoImmerseListRepositoryCreator(repositoryHelperProvider);
  }
}
