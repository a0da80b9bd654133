package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;

import com.wellatro.news.profile.client.MyFriendActivitiesFeedPresenter;

/**
 * Makes the presenter of the friends' activities feed over its refresh presenter.
 */
public final class MyFriendActivitiesFeedPresenterFactory {

  public static MyFriendActivitiesFeedPresenter create(
      RefreshPresenter<FeedItem, FriendFeedRequest, FriendFeedResponse> refreshPresenter, PresenterParams params) {
    return new MyFriendActivitiesFeedPresenter(refreshPresenter, params);
  }
}
