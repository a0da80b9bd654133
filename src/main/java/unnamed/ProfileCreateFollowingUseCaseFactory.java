/*
 * Dagger-style provider of CreateFollowingTask. Each get() takes the io and ui schedulers from
 * their providers and lets the profile page module build the task from them.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Makes the profile page's follow use case from the profile page module.
 */
public final class ProfileCreateFollowingUseCaseFactory implements Factory<CreateFollowingTask> {
  private final ProfilePageModule module;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public ProfileCreateFollowingUseCaseFactory(ProfilePageModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Every call asks the module again and reads both providers afresh; this class keeps no task of
   * its own.
   */
  @Override
  public CreateFollowingTask get() {
    return module.getCreateFollowingUseCase(ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * The static create only wraps the constructor. None of the three arguments is checked, so a
   * null surfaces only once get() is called.
   */
  public static ProfileCreateFollowingUseCaseFactory create(ProfilePageModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new ProfileCreateFollowingUseCaseFactory(module, ioSchedulerProvider, uiSchedulerProvider);
  }
}
