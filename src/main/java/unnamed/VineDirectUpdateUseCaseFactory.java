/*
 * Dagger factory for the use case that fetches the updated list over an updatable card list
 * repository. It holds three providers and reads them only when get is called, so the repository
 * and both schedulers are taken fresh for each use case it builds.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/** Makes the use case that fetches the changed list for the vine direct page, over its list repository. */
public final class VineDirectUpdateUseCaseFactory implements Factory<FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository> {
  /**
   * The wildcard lets the binding supply any updatable card list repository subtype.
   */
  private final Provider<? extends IUpdatableCardListRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public VineDirectUpdateUseCaseFactory(Provider<? extends IUpdatableCardListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository get() {
    // Constructor order is repository, io scheduler, ui scheduler; swapping the two scheduler
    // providers would swap where work and results run.
    return new FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Static entry point that forwards the three providers to the constructor.
   */
  public static VineDirectUpdateUseCaseFactory create(Object module, Provider<? extends IUpdatableCardListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new VineDirectUpdateUseCaseFactory(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }
}
