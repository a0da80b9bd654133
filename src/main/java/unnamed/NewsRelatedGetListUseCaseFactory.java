/*
 * Dagger-style factory that builds a fresh GetListUseCase on each get(). It uses the repository
 * and the io and ui schedulers that its providers give at that moment.
 */
package unnamed;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/** Makes the get-list use case for the news related page, over its list repository. */
public final class NewsRelatedGetListUseCaseFactory<T> implements Factory<T> {
  private final Provider<? extends CardListRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public NewsRelatedGetListUseCaseFactory(Provider<? extends CardListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    // The raw use case is cast unchecked to T, so a mismatched T is not caught here but only where
    // the caller uses the result.
    return (T) new GetListUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * The module argument is not kept; only the three providers are.
   */
  public static <T> NewsRelatedGetListUseCaseFactory<T> create(Object module, Provider<? extends CardListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new NewsRelatedGetListUseCaseFactory<>(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }
}
