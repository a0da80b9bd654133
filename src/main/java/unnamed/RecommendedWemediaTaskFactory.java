/*
 * Provides RecommendedWemediaTask instances for dependency injection by asking ProfilePageModule
 * for a new one on each get call. The repository and the two schedulers are pulled from their
 * providers at that moment, so how often they are fresh depends on how those providers are scoped.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Makes the profile page's recommended we-media task from the profile page module.
 */
public final class RecommendedWemediaTaskFactory implements Factory<RecommendedWemediaTask> {
  private final ProfilePageModule module;

  private final Provider<MyProfileRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public RecommendedWemediaTaskFactory(ProfilePageModule module, Provider<MyProfileRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public RecommendedWemediaTask get() {
    // The order is repository, then the I/O scheduler, then the UI scheduler; swapping the two
    // schedulers would compile but run the work on the wrong threads.
    return module.getRecommendedWemediaTask(repositoryProvider.get(), ioSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  public static RecommendedWemediaTaskFactory create(ProfilePageModule module,
      Provider<MyProfileRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new RecommendedWemediaTaskFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }
}
