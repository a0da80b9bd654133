/*
 * Creates a ReadCacheUseCase over a card list source and an io and a ui scheduler, returned as the
 * binding's type T.
 */
package unnamed;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/** Makes the read-cache use case for the vine video collection page, over its list repository. */
public final class VineVideoCollectionReadCacheUseCaseFactory<T> implements Factory<T> {
  /**
   * Accepts the provider of any CardListSource subtype without a cast.
   */
  private final Provider<? extends CardListSource> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public VineVideoCollectionReadCacheUseCaseFactory(Provider<? extends CardListSource> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    // Built raw and cast unchecked to T. Erasure skips the check here, so a mismatched T fails
    // where the result is used.
    return (T) new ReadCacheUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * The module argument is dropped.
   */
  public static <T> VineVideoCollectionReadCacheUseCaseFactory<T> create(Object module, Provider<? extends CardListSource> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new VineVideoCollectionReadCacheUseCaseFactory<>(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }
}
