/*
 * Dagger-style factory for NewsRelatedRepository. Each get() builds a new repository around
 * whatever helper its provider returns at that call.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Makes the repository of the related list under a news page. */
public final class NewsRelatedRepositoryCreator implements Factory<NewsRelatedRepository> {
  private final Provider<GenericCardRepositoryHelper> repositoryHelperProvider;

  public NewsRelatedRepositoryCreator(Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public NewsRelatedRepository get() {
    return new NewsRelatedRepository(repositoryHelperProvider.get());
  }

  /**
   * Static entry point that equals calling the constructor with the same provider.
   */
  public static NewsRelatedRepositoryCreator create(Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
    return new NewsRelatedRepositoryCreator(repositoryHelperProvider);
  }
}
