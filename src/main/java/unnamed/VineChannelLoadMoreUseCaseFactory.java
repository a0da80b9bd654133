/*
 * Each get() call builds a new load-more use case for the vine channel page from the repository
 * and the io and ui schedulers that its providers return at that moment. Nothing is cached between
 * calls. The class is generic so that one raw BaseUseCase can be returned as whatever
 * parameterised type the binding names.
 */
package unnamed;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/** Makes the load-more use case for the vine channel page, over its list repository. */
public final class VineChannelLoadMoreUseCaseFactory<T> implements Factory<T> {
  private final Provider<? extends CardListRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public VineChannelLoadMoreUseCaseFactory(Provider<? extends CardListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    // T is erased, so this cast is not checked here; a binding that names a type BaseUseCase does
    // not fit would fail only where the result is used.
    return (T) new BaseUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static <T> VineChannelLoadMoreUseCaseFactory<T> create(Object module, Provider<? extends CardListRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new VineChannelLoadMoreUseCaseFactory<>(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }
}
