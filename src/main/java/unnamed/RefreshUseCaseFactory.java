/*
 * A Dagger factory that builds the refresh use case of the user's own profile feed from three
 * providers: the profile repository, and two schedulers that go to the use case as its thread and
 * post-thread schedulers.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Makes the refresh use case of a user's own profile feed, over the user's profile repository.
 */
public final class RefreshUseCaseFactory implements Factory<RefreshUseCase<FeedItem, ProfileFeedRequest, ProfileFeedResponse>> {
  private final Provider<MyProfileRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public RefreshUseCaseFactory(Provider<MyProfileRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public RefreshUseCase<FeedItem, ProfileFeedRequest, ProfileFeedResponse> get() {
    // Each get() asks every provider again and builds a new use case, so this factory shares no
    // instance between calls.
    return new RefreshUseCase<>(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static RefreshUseCaseFactory create(IndividualProfileFeedModule module,
      Provider<MyProfileRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // Wraps the three providers in a new factory.
    return new RefreshUseCaseFactory(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }
}
