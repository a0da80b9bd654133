/*
 * Dagger factory that builds a new count task each time it is asked, taking the io and ui
 * schedulers from their providers at that moment.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class FriendFeedTimeLineCountTaskFactory implements Factory<FriendFeedTimeLineCountTask> {
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;

  public FriendFeedTimeLineCountTaskFactory(MyFriendActivitiesModule module,
      Provider<OthersProfileFeedRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public FriendFeedTimeLineCountTask get() {
    // Each call makes a fresh task and asks both scheduler providers again.
    return new FriendFeedTimeLineCountTask(ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Forwards its arguments unchanged to the constructor.
   */
  public static FriendFeedTimeLineCountTaskFactory create(MyFriendActivitiesModule module,
      Provider<OthersProfileFeedRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new FriendFeedTimeLineCountTaskFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }
}
