/*
 * Dagger factory for CityRefreshUseCase. Every get() asks the three providers for a repository, a
 * thread scheduler and a post-thread scheduler, then builds a new use case from them. The class is
 * @RefreshScope, so sharing one instance is left to the component.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CityRefreshUseCaseFactory implements Factory<CityRefreshUseCase> {
  private final Provider<CityRepository> repositoryProvider;

  /**
   * Both scheduler providers have the same type, so swapping the two at construction would still
   * compile. The use case would then be handed its schedulers the wrong way round.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public CityRefreshUseCaseFactory(Provider<CityRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public CityRefreshUseCase get() {
    return new CityRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }

  public static CityRefreshUseCaseFactory create(Provider<CityRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
    return new CityRefreshUseCaseFactory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }
}
