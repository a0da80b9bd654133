package unnamed;

import com.wellatro.news.profile.client.BaseCProfileFeedPresenter;

/**
 * Gives a profile feed presenter the tasks it follows, unfollows and reports users with.
 */
public final class MyFriendPresenterInjector {

  public static void injectAccuseUserUseCase(BaseCProfileFeedPresenter instance, AccuseUserTask task) {
    instance.accuseUserTask = task;
  }

  public static void injectCreateFollowingUseCase(BaseCProfileFeedPresenter instance, CreateFollowingTask task) {
    instance.createFollowingTask = task;
  }

  public static void injectDeleteFollowingUseCase(BaseCProfileFeedPresenter instance, DeleteFollowingTask task) {
    instance.deleteFollowingTask = task;
  }
}
