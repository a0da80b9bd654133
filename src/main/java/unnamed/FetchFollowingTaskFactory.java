package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Injection factory for the friend activities' following task: a new task on each get(), on the
 * providers' schedulers; the user is named by each request, not by the presenter params.
 */
public final class FetchFollowingTaskFactory implements Factory<FetchFollowingTask> {
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;

  public FetchFollowingTaskFactory(MyFriendActivitiesModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PresenterParams> paramsProvider) {
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public FetchFollowingTask get() {
    return new FetchFollowingTask(ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static FetchFollowingTaskFactory create(MyFriendActivitiesModule module,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PresenterParams> paramsProvider) {
    return new FetchFollowingTaskFactory(module, ioSchedulerProvider, uiSchedulerProvider, paramsProvider);
  }
}
