/*
 * Builds the use case that fetches an updated card list for a video collection's vine page from an
 * updatable list repository and an io and a ui scheduler. get constructs a new wrapper from fresh
 * provider values each time. create forwards to the constructor without its module argument.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/** Makes the use case that fetches the changed list for the vine video collection page, over its list repository. */
public final class VineVideoCollectionUpdateUseCaseFactory implements Factory<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> {
  /**
   * The wildcard lets the provider of any IUpdatableCardListRepository subtype be passed in.
   */
  private final Provider<? extends IUpdatableCardListRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public VineVideoCollectionUpdateUseCaseFactory(Provider<? extends IUpdatableCardListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository get() {
    // Scheduler order is positional and both share a type, so the io scheduler must stay first; a
    // swap would still compile.
    return new FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static VineVideoCollectionUpdateUseCaseFactory create(Object module, Provider<? extends IUpdatableCardListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new VineVideoCollectionUpdateUseCaseFactory(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }
}
