/*
 * Dagger-style provider of AccuseUserTask. Each get() reads the current io and ui schedulers from
 * their providers and passes them to the profile page module, which makes the task.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Makes the profile page's accuse-user use case from the profile page module.
 */
public final class ProfileAccuseUserUseCaseFactory implements Factory<AccuseUserTask> {
  private final ProfilePageModule module;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public ProfileAccuseUserUseCaseFactory(ProfilePageModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Nothing is cached here: every call goes to the module again and reads both providers again.
   */
  @Override
  public AccuseUserTask get() {
    return module.getAccuseUserUseCase(ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Only forwards to the constructor. No argument is checked for null, so a null shows up only
   * when get() runs.
   */
  public static ProfileAccuseUserUseCaseFactory create(ProfilePageModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new ProfileAccuseUserUseCaseFactory(module, ioSchedulerProvider, uiSchedulerProvider);
  }
}
