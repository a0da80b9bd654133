/*
 * Contract between the profile feed fragment and its presenters. It adds profile actions, follow
 * handling and identity queries to the refresh page presenter. ProfileFeedView is the side the
 * fragment implements, which presenters call once setView has linked them.
 */
package com.wellatro.news.profile.client;

import com.wellatro.news.profile.IProfilePagePresenter;
import com.wellatro.news.profile.data.ProfileComment;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import unnamed.AppBarOffsetObserver;
import unnamed.FeedItem;

public interface ICProfileFeedPresenter extends IRefreshPagePresenter<FeedItem> {

    void accuseUser();

    void followFriend(String userId, String name);

    void likeComment(ProfileComment data);

    String getFeedUtk();

    boolean isColdeBoot();

    int getPageId();

    boolean isMyProfile();

    void resetUtk(String utk);

    void setProfilePagePresenter(IProfilePagePresenter profilePagePresenter);

    void setView(ProfileFeedView feedView);

    void showEmptyView();

    void unFollowFriend(String userId, String mUtk);

    String getSubFeedType();

    interface ProfileFeedView extends AppBarOffsetObserver {
        void accountDeleted();

        void showEmptyView();

        void showRecommendFollowing(boolean alwaysShow);
    }

}
