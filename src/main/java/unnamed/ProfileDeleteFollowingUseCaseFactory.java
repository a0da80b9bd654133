/*
 * Builds the unfollow use case for dependency injection by handing two schedulers to the profile
 * page module. Each get() reads both providers at that moment and the module constructs a new
 * task, so no instance is shared between calls.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Makes the profile page's unfollow use case from the profile page module.
 */
public final class ProfileDeleteFollowingUseCaseFactory implements Factory<DeleteFollowingTask> {
  private final ProfilePageModule module;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public ProfileDeleteFollowingUseCaseFactory(ProfilePageModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public DeleteFollowingTask get() {
    // The io scheduler goes first and the ui scheduler second, in the order of the module method's
    // parameters.
    return module.getDeleteFollowingUseCase(ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static ProfileDeleteFollowingUseCaseFactory create(ProfilePageModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new ProfileDeleteFollowingUseCaseFactory(module, ioSchedulerProvider, uiSchedulerProvider);
  }
}
