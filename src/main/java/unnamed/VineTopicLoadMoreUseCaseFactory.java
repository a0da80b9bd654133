/*
 * Supplies the load-more use case for the topic vine page as a raw BaseUseCase over the provided
 * card list repository, with io and ui schedulers from their providers. T is chosen by the caller
 * only, and the unchecked cast in get() checks nothing at run time.
 */
package unnamed;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/** Makes the load-more use case for the vine topic page, over its list repository. */
public final class VineTopicLoadMoreUseCaseFactory<T> implements Factory<T> {
  private final Provider<? extends CardListRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public VineTopicLoadMoreUseCaseFactory(Provider<? extends CardListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    // Built as the plain BaseUseCase rather than RefreshUseCase, with the same repository and
    // scheduler arguments.
    return (T) new BaseUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * The module argument is accepted but not kept; only the providers reach the factory.
   */
  public static <T> VineTopicLoadMoreUseCaseFactory<T> create(Object module, Provider<? extends CardListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new VineTopicLoadMoreUseCaseFactory<>(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }
}
