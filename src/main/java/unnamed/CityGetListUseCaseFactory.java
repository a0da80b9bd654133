/*
 * Dagger factory for CityGetListUseCase. Every get() asks the three providers for a repository, a
 * thread scheduler and a post-thread scheduler, then builds a new use case from them. The class is
 * @RefreshScope, so sharing one instance is left to the component.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CityGetListUseCaseFactory implements Factory<CityGetListUseCase> {
  private final Provider<CityRepository> repositoryProvider;

  /**
   * Both scheduler providers have the same type, so swapping the two at construction would still
   * compile. The use case would then be handed its schedulers the wrong way round.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public CityGetListUseCaseFactory(Provider<CityRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public CityGetListUseCase get() {
    return new CityGetListUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }

  public static CityGetListUseCaseFactory create(Provider<CityRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
    return new CityGetListUseCaseFactory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }
}
