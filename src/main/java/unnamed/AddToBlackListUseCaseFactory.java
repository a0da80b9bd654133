/*
 * Dagger factory that builds an AddUserToBlackListUseCase by asking the profile page module for
 * one. It passes the I/O and UI schedulers taken from their providers.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Makes the profile page's add-to-blacklist use case from the profile page module.
 */
public final class AddToBlackListUseCaseFactory implements Factory<AddUserToBlackListUseCase> {
  private final ProfilePageModule module;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public AddToBlackListUseCaseFactory(ProfilePageModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public AddUserToBlackListUseCase get() {
    // Each get calls both providers and the module again, so whether callers share one use case
    // depends on what those return.
    return module.getAddUserToBlackListUseCase(ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Static entry point that only wraps the three arguments; no work happens until get is called.
   */
  public static AddToBlackListUseCaseFactory create(ProfilePageModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new AddToBlackListUseCaseFactory(module, ioSchedulerProvider, uiSchedulerProvider);
  }
}
