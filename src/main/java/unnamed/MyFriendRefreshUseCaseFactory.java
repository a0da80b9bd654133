/*
 * Builds a new RefreshUseCase on every get. The repository and the io and ui schedulers are taken
 * from their providers at that moment, and the result is cast to T.
 */
package unnamed;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/** Makes the refresh use case for the my friend page, over its list repository. */
public final class MyFriendRefreshUseCaseFactory<T> implements Factory<T> {
  private final Provider<? extends CardListRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public MyFriendRefreshUseCaseFactory(Provider<? extends CardListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    // The cast to T is unchecked, so a T that RefreshUseCase does not fit fails only where the
    // caller uses the result, with a ClassCastException.
    return (T) new RefreshUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static <T> MyFriendRefreshUseCaseFactory<T> create(Object module, Provider<? extends CardListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // The io provider goes before the ui provider here, the same order the RefreshUseCase
    // constructor receives them in get.
    return new MyFriendRefreshUseCaseFactory<>(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }
}
