/*
 * Produces a new CreateFollowingTask on every get(). Each task gets the current io and ui
 * schedulers from the providers. create() is a static way to build the factory with the same
 * arguments.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Injection factory for the profile feed's follow task: a new task on each get(), on the
 * providers' schedulers.
 */
public final class FeedCreateFollowingUseCaseFactory implements Factory<CreateFollowingTask> {
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;

  public FeedCreateFollowingUseCaseFactory(ProfileFeedCommonModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public CreateFollowingTask get() {
    // The providers are queried on every get(), so their scoping decides whether tasks share
    // schedulers.
    return new CreateFollowingTask(ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static FeedCreateFollowingUseCaseFactory create(ProfileFeedCommonModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new FeedCreateFollowingUseCaseFactory(module, ioSchedulerProvider, uiSchedulerProvider);
  }
}
