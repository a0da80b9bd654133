/*
 * Dagger factory that builds a VineHotTrackingRepository from the helper its provider supplies.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Makes the repository of the vine page that tracks a hot event. */
public final class VineHotTrackingRepositoryFactory implements Factory<VineHotTrackingRepository> {
  private final Provider<GenericCardRepositoryHelper> repositoryHelperProvider;

  public VineHotTrackingRepositoryFactory(Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  /**
   * Each call creates a new repository with its own list, taking a helper from the provider every
   * time.
   */
  @Override
  public VineHotTrackingRepository get() {
    return new VineHotTrackingRepository(repositoryHelperProvider.get());
  }

  /**
   * Static entry point that wraps the constructor.
   */
  public static VineHotTrackingRepositoryFactory create(Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
    return new VineHotTrackingRepositoryFactory(repositoryHelperProvider);
  }
}
