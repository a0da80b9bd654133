/*
 * Dagger factory that builds a new profile-owner use case on each get. It takes the repository and
 * both schedulers from their providers at that moment.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/** Makes the use case that loads a profile page's owner. */
public final class UserInfoUseCaseFactory implements Factory<UserInfoUseCase> {
  private final Provider<MyProfileRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public UserInfoUseCaseFactory(Provider<MyProfileRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public UserInfoUseCase get() {
    // The second provider gives the scheduler the work runs on, and the third gives the one
    // results arrive on, matching the use case's constructor order.
    return new UserInfoUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static UserInfoUseCaseFactory create(ProfilePageModule module, Provider<MyProfileRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new UserInfoUseCaseFactory(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }
}
