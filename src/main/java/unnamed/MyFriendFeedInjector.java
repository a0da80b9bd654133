package unnamed;

import com.wellatro.news.profile.client.MyFriendActivitiesFeedPresenter;

/**
 * Gives the friends' activities feed the tasks that count new activities and fetch who is followed.
 */
public final class MyFriendFeedInjector {

  public static void injectFriendFeedTimeLineCountTask(MyFriendActivitiesFeedPresenter instance,
      FriendFeedTimeLineCountTask task) {
    instance.getFriendFeedTimeLineCountTask = task;
  }

  public static void injectFetchFollowingTask(MyFriendActivitiesFeedPresenter instance, FetchFollowingTask task) {
    instance.fetchFollowingTask = task;
  }
}
