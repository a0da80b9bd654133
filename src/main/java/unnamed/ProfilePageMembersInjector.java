/*
 * Static setters that place each profile page use case into the presenter's fields after the
 * presenter is built empty. They keep no state and none reads another field, so they may run in
 * any order; a field stays unset until its setter runs.
 */
package unnamed;

import com.wellatro.news.profile.ProfilePagePresenter;

/**
 * Sets the use cases of a profile page presenter.
 */
public final class ProfilePageMembersInjector {

  public static void injectAccuseUserUseCase(ProfilePagePresenter instance, AccuseUserTask task) {
    instance.accuseUserTask = task;
  }

  public static void injectCreateFollowingUseCase(ProfilePagePresenter instance, CreateFollowingTask task) {
    instance.createFollowingTask = task;
  }

  public static void injectDeleteFollowingUseCase(ProfilePagePresenter instance, DeleteFollowingTask task) {
    instance.deleteFollowingTask = task;
  }

  public static void injectGetFollowingStatusUseCase(ProfilePagePresenter instance, FollowingStatusUseCase useCase) {
    // The follow-status use case lands in the field named getFollowingStateTask.
    instance.getFollowingStateTask = useCase;
  }

  public static void injectAddUserToBlackListUseCase(ProfilePagePresenter instance, AddUserToBlackListUseCase useCase) {
    instance.addUserToBlackListUseCase = useCase;
  }

  public static void injectRemoveUserFromBlackListUseCase(ProfilePagePresenter instance,
      RemoveUserFromBlackListUseCase useCase) {
    instance.removeUserFromBlackListUseCase = useCase;
  }

  public static void injectUserInfoUseCase(ProfilePagePresenter instance, UserInfoUseCase useCase) {
    // Likewise stored under getUserInfoTask.
    instance.getUserInfoTask = useCase;
  }

  public static void injectRecommendedWemediaTask(ProfilePagePresenter instance, RecommendedWemediaTask task) {
    instance.getRecommendedWemediaTask = task;
  }
}
