/*
 * Supplies a VineTopicRepository built from the data source and card helper providers; create only
 * forwards to the constructor.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Makes the repository of the vine page of a topic. */
public final class VineTopicRepositoryFactory implements Factory<VineTopicRepository> {
  private final Provider<VineChannelDataSource> dataSourceProvider;

  private final Provider<GenericCardRepositoryHelper> repositoryHelperProvider;

  public VineTopicRepositoryFactory(Provider<VineChannelDataSource> dataSourceProvider, Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public VineTopicRepository get() {
    // Each call constructs a new repository from freshly obtained dependencies, so any sharing of
    // one instance comes from how this binding is scoped.
    return new VineTopicRepository(dataSourceProvider.get(), repositoryHelperProvider.get());
  }

  public static VineTopicRepositoryFactory create(Provider<VineChannelDataSource> dataSourceProvider, Provider<GenericCardRepositoryHelper> repositoryHelperProvider) {
    return new VineTopicRepositoryFactory(dataSourceProvider, repositoryHelperProvider);
  }
}
