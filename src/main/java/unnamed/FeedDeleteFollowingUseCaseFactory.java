/*
 * Produces a new DeleteFollowingTask on every get(). Each task gets the current io and ui
 * schedulers from the providers. create() is a static way to build the factory with the same
 * arguments.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Injection factory for the profile feed's unfollow task: a new task on each get(), on the
 * providers' schedulers.
 */
public final class FeedDeleteFollowingUseCaseFactory implements Factory<DeleteFollowingTask> {
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;

  public FeedDeleteFollowingUseCaseFactory(ProfileFeedCommonModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public DeleteFollowingTask get() {
    // The providers are queried on every get(), so their scoping decides whether tasks share
    // schedulers.
    return new DeleteFollowingTask(ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static FeedDeleteFollowingUseCaseFactory create(ProfileFeedCommonModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new FeedDeleteFollowingUseCaseFactory(module, ioSchedulerProvider, uiSchedulerProvider);
  }
}
