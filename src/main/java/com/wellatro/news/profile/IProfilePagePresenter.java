/*
 * Declares the contract between the profile page presenter and its view. The presenter side takes
 * a profile id and a view, loads user info and follow, subscribe and blacklist state, and runs
 * actions such as follow, subscribe, blacklist and report. ProfilePageView receives the tabs, user
 * data, ownership and blacklist flags and the error states. In the activity shown, setProfileId
 * and setView are called before requestUserInfo, and requestUserInfo gets true only on the first
 * resume.
 */
package com.wellatro.news.profile;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.data.IWeMediaInfo;

import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.RecommendedWemediaTask;
import unnamed.ResultCallback;

/**
 * MVP contract for the profile page.
 */


public interface IProfilePagePresenter extends IPresenter {

    void setProfileId(String id);
    String getProfileId();
    void requestFollowingStatus();
    void editProfile();
    void showFansList();
    void showFollowingList(String tabName);
    void setUtkId(String utkId);
    void followFriend();
    void unFollowFriend();
    boolean isCoolBoot();
    void requestUserInfo(boolean isInitialState);
    void requestSubscribeState(IWeMediaInfo weMediaInfo, String subscribePlace);

    void subscribe(IWeMediaInfo weMediaInfo, String handleType, String subscribePlace);

    void unsubscribe(IWeMediaInfo weMediaInfo, String handleType, String subscribePlace);

    int getPageId();
    void setView(ProfilePageView view);
    void addToBlacklist();
    void removeFromBlacklist();
    void getRecommendedWemedia(String task, Consumer<RecommendedWemediaTask.Result> function);
    boolean isInBlackList();
    void accuseUser(String content, ResultCallback callback);

    /**
     * Callbacks the presenter drives. In the activity shown, onApiException, onChannelNotExist and
     * onAccountDeleted each hide the tab strip and replace the page content with an error state.
     */
    interface ProfilePageView {
        void reportPageEnter();
        void setProfileTabs(List<FullContentNaviItem> tabs, boolean coolboot, boolean firstIn, String originTabId, ProfileUserItem item, int linkTabIndex);
        void setMyProfile(boolean isMyProfile);
        void showUserInfoData(ProfileUserItem profileUserItem);
        void setIsInBlackList(boolean isInBlackList);
        void onApiException();
        void onChannelNotExist();
        void onAccountDeleted();
    }
}
