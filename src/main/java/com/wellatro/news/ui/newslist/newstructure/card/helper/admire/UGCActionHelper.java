/*
 * Follows, unfollows and queries the follow state of a user author identified by the utk string,
 * and opens that user's profile. Follow and unfollow share one AtomicBoolean, so only one change
 * runs at a time across both; it is set before the request and cleared in the observer's result or
 * error path. Each change first posts a FollowStateEvent and gives the UI callback an in-progress
 * status. When the executor replies, it posts more events and a final status. Following may first
 * route through login.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.admire;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.profile.event.UpdateFansCountEvent;
import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.data.IUgcInfo;
import com.wellatro.rxlifecycle.DisposeDueToReachEndLifecycleEventException;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.ChannelListObserver;
import unnamed.ErrorLogger;
import unnamed.FollowExecutors;
import unnamed.FollowRequest;
import unnamed.FollowStateEvent;
import unnamed.LoginCallback;
import unnamed.ServiceLocator;
import unnamed.StringUtil;

public class UGCActionHelper implements IAdmireActionHelper<IUgcInfo> {

    /**
     * True while a follow or unfollow request is outstanding on this instance. Because admire and
     * dislike share it, a tap on either is dropped until the pending one finishes.
     */
    private final AtomicBoolean mChangingFollowingStatus = new AtomicBoolean(false);
    private final Context mContext;

    public UGCActionHelper(Context context) {
        this.mContext = context;
    }

    private void _followFriend(IUgcInfo ugcInfo, final IAdmireActionHelper.IUiCallback uiCallback) {
        // Without a non-empty utk there is nothing to follow, and the callback is not called.
        if (ugcInfo == null || ugcInfo.getUgcInfo() == null || StringUtil.isEmpty(ugcInfo.getUgcInfo().utk)) {
            return;
        }
        // Only the caller that flips the flag from false to true proceeds, so repeated taps while
        // a request is pending do nothing.
        if (mChangingFollowingStatus.compareAndSet(false, true)) {
            final String utk = ugcInfo.getUgcInfo().utk;
            EventBus.getDefault().post(new FollowStateEvent(utk, true, false));
            if (uiCallback != null) {
                // Reports not yet followed, with the in-progress flag set, before the network call
                // starts.
                uiCallback.onStatus(false, true);
            }
            FollowExecutors.getFollowExecutor().execute(
                    new FollowRequest(utk),
                    new ChannelListObserver<List<UserFriend>>() {
                        @Override
                        public void onNext(List<UserFriend> userFriendList) {
                            EventBus.getDefault().post(new UpdateFansCountEvent(utk, 0));
                            EventBus.getDefault().post(new FollowStateEvent(utk, false, true));
                            if (uiCallback != null) {
                                uiCallback.onStatus(true, false);
                            }
                            // Cleared last, after the events and callback, so the next change can
                            // start.
                            mChangingFollowingStatus.set(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // in case anything else goes wrong...
                            if (uiCallback != null) {
                                // On failure the UI goes back to not followed and idle.
                                uiCallback.onStatus(false, false);
                            }
                            EventBus.getDefault().post(new FollowStateEvent(utk, false, false));
                            mChangingFollowingStatus.set(false);
                            ErrorLogger.log(e);
                        }
                    });
        }

    }

    @Override
    public void admire(final IUgcInfo ugcInfo, final IAdmireActionHelper.IUiCallback uiCallback) {
        HipuAccount account = AccountManager2.getInstance().getCurrentAccount();
        LoginCallback loginCallback = new LoginCallback() {
            @Override
            public void onLoginCancel() {
                mChangingFollowingStatus.set(false);
            }

            @Override
            public void onLoginSuccess(Intent data) {
                _followFriend(ugcInfo, uiCallback);
            }
        };
        // When isHgUser() is true, the user must log in first. The follow then runs only from
        // onLoginSuccess, and a cancelled login just clears the shared flag. Otherwise the follow
        // starts at once.
        if (account.isHgUser()) {
            ServiceLocator.getService(AccountManager.class).login(mContext, loginCallback, -1, NormalLoginPosition.USER_PROFILE);
        } else {
            _followFriend(ugcInfo, uiCallback);
        }
    }

    @Override
    public void dislike(IUgcInfo ugcInfo, final IAdmireActionHelper.IUiCallback uiCallback) {
        // Without a user payload this returns silently and the callback is not called.
        if (ugcInfo == null || ugcInfo.getUgcInfo() == null) {
            return;
        }
        final String utk = ugcInfo.getUgcInfo().utk;
        if (mChangingFollowingStatus.compareAndSet(false, true)) {
            EventBus.getDefault().post(new FollowStateEvent(utk, true, true));
            if (uiCallback != null) {
                // Optimistic start: still followed, with the change in progress.
                uiCallback.onStatus(true, true);
            }
            FollowExecutors.getUnfollowExecutor().execute(new FollowRequest(utk), new ChannelListObserver<List<UserFriend>>() {

                @Override
                public void onError(Throwable e) {
                    // Errors of this lifecycle-dispose type end here with no event and no
                    // callback.
                    if (e instanceof DisposeDueToReachEndLifecycleEventException){
                        return;
                    }
                    // in case anything else goes wrong...
                    EventBus.getDefault().post(new FollowStateEvent(utk, false, true));
                    if (uiCallback != null) {
                        // Any other failure restores the followed, idle state.
                        uiCallback.onStatus(true, false);
                    }
                    mChangingFollowingStatus.set(false);
                }

                @Override
                public void onNext(List<UserFriend> userFriendList) {
                    EventBus.getDefault().post(new UpdateFansCountEvent(utk, 1));
                    EventBus.getDefault().post(new FollowStateEvent(utk, false, false));
                    if (uiCallback != null) {
                        // Success reports not followed and idle.
                        uiCallback.onStatus(false, false);
                    }
                    mChangingFollowingStatus.set(false);
                }
            });
        }
    }

    @Override
    public void launchSource(IUgcInfo ugcInfo, IAdmireActionHelper.IUiCallback uiCallback) {
        if (ugcInfo == null){
            return;
        }
        // Opens the profile feed for the author's utk. An empty utk does nothing.
        if (StringUtil.isEmpty(ugcInfo.getUgcInfo().utk)){
            return;
        }
        ProfileFeedActivityV2.launchActivity(mContext, ugcInfo.getUgcInfo().utk);
    }

    @Override
    public void requestStatus(IUgcInfo ugcInfo, final IAdmireActionHelper.IUiCallback uiCallback) {
        if (ugcInfo == null){
            return;
        }
        // Every dereference of the payload and account sits inside this try, so a null payload or
        // any exception ends the query with no callback.
        try {
            if (StringUtil.isEmpty(ugcInfo.getUgcInfo().utk)) {
                return;
            }
            // No request is made when there is no current account, or when the author is the
            // current user.
            if (AccountManager2.getInstance().getCurrentAccount() == null){
                return;
            }
            if(ugcInfo.getUgcInfo().utk.equals(AccountManager2.getInstance().getCurrentAccount().utk)){
                return;//自己不需要请求
            }
        }catch (Exception e){
            return;
        }

        // Unlike admire and dislike, the status query neither checks nor sets the shared flag, so
        // it can run alongside a pending change.
        FollowExecutors.getStatusExecutor().execute(new FollowRequest(ugcInfo.getUgcInfo().utk),
                new ChannelListObserver<Boolean>() {

            @Override
            public void onError(Throwable e) {
                if (uiCallback != null) {
                    uiCallback.onStatus(false, false);
                }
            }

            @Override
            public void onNext(Boolean isFollowing) {
                if (uiCallback != null) {
                    // Reports the server's following state with in-progress false. An error
                    // reports not followed.
                    uiCallback.onStatus(isFollowing, false);
                }
            }
        });
    }
}
