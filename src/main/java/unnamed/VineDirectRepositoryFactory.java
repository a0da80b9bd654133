/*
 * Dagger factory that builds a VineDirectRepository from the helper its provider supplies.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Makes the repository of the vine pages that play a given list of videos. */
public final class VineDirectRepositoryFactory implements Factory<VineDirectRepository> {
  private final Provider<GenericCardRepositoryHelper> repositoryHelperProvider;

  public VineDirectRepositoryFactory(Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  /**
   * Each call makes a new repository with its own list, taking a helper from the provider every
   * time.
   */
  @Override
  public VineDirectRepository get() {
    return new VineDirectRepository(repositoryHelperProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static VineDirectRepositoryFactory create(Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
    return new VineDirectRepositoryFactory(repositoryHelperProvider);
  }
}
