/*
 * Builds the follow-state use case for dependency injection by passing two schedulers to the
 * profile page module. Each get() reads both providers at that moment and the module makes a new
 * use case, so no instance is shared between calls.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Makes the profile page's follow-state use case from the profile page module.
 */
public final class ProfileGetFollowingStatusUseCaseFactory implements Factory<FollowingStatusUseCase> {
  private final ProfilePageModule module;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public ProfileGetFollowingStatusUseCaseFactory(ProfilePageModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public FollowingStatusUseCase get() {
    // The io scheduler goes first and the ui scheduler second, in the order of the module method's
    // parameters.
    return module.getGetFollowingStatusUseCase(ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static ProfileGetFollowingStatusUseCaseFactory create(ProfilePageModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new ProfileGetFollowingStatusUseCaseFactory(module, ioSchedulerProvider, uiSchedulerProvider);
  }
}
