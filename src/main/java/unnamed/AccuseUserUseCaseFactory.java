/*
 * Supplies the accuse-user task to Dagger. Each get() reads one scheduler from each provider and
 * passes both, I/O first, to ProfileFeedCommonModule.getAccuseUserUseCase, which builds the task.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Makes the profile feed's accuse-user use case from the common profile feed module.
 */
public final class AccuseUserUseCaseFactory implements Factory<AccuseUserTask> {
  /**
   * The module builds the task; this factory only gathers its inputs.
   */
  private final ProfileFeedCommonModule module;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public AccuseUserUseCaseFactory(ProfileFeedCommonModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Providers are read on every call, not once at construction, so each task gets whatever
   * schedulers they return at that moment.
   */
  @Override
  public AccuseUserTask get() {
    return module.getAccuseUserUseCase(ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Static form of the constructor, taking the same three arguments in the same order.
   */
  public static AccuseUserUseCaseFactory create(ProfileFeedCommonModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new AccuseUserUseCaseFactory(module, ioSchedulerProvider, uiSchedulerProvider);
  }
}
