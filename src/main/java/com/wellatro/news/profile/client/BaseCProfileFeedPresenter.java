/*
 * Shared presenter logic for profile feed screens: it keeps the feed owner's utk, the context, the
 * view and a page id, and it runs follow and unfollow through injected tasks. Subclasses add feed
 * loading. setView passes the view's lifecycle owner to every task, so it must run after injection
 * and before any task executes. Follow and unfollow post a FollowStateEvent before the request,
 * with the second argument true and the third holding the state before the change. They then post
 * a final event on success, or a rollback event on failure.
 */
package com.wellatro.news.profile.client;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.profile.IProfilePagePresenter;
import com.wellatro.news.profile.data.ProfileComment;
import com.wellatro.news.profile.event.UpdateFansCountEvent;
import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.rxlifecycle.DisposeDueToReachEndLifecycleEventException;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.AccuseUserTask;
import unnamed.ChannelListObserver;
import unnamed.CreateFollowingTask;
import unnamed.DeleteFollowingTask;
import unnamed.ErrorLogger;
import unnamed.FollowRequest;
import unnamed.FollowStateEvent;
import unnamed.LoginCallback;
import unnamed.PresenterParams;
import unnamed.ReportEvent;
import unnamed.ServiceLocator;

public abstract class BaseCProfileFeedPresenter implements ICProfileFeedPresenter {
    /**
     * Identifies the profile whose feed is shown. Subclasses build their requests from it, and
     * resetUtk replaces it for later requests.
     */
    public String utk;
    public Context context;

    /**
     * Paging cursor in epoch seconds, set and read by subclasses that page by time.
     */
    public long feedLastTimestamp;
    /**
     * Set to 100 for the user's own profile and 101 otherwise, then sent with the unfollow report.
     */
    public int pageId;
    public boolean isMyProfile;
    /**
     * Stays null until setView is called, so showEmptyView and subclass callbacks that use it need
     * setView first.
     */
    public ProfileFeedView view;
    public IProfilePagePresenter pagePresenter;
    /**
     * Field-injected after the constructor runs, so setView called before injection would throw a
     * NullPointerException on these tasks.
     */
    @Inject
    public AccuseUserTask accuseUserTask;
    @Inject
    public CreateFollowingTask createFollowingTask;
    @Inject
    public DeleteFollowingTask deleteFollowingTask;

    public BaseCProfileFeedPresenter(PresenterParams params) {
        this.utk = params.utk;
        this.context = params.context;
        this.isMyProfile = params.isMyProfile;
        // Example: a PresenterParams with isMyProfile true gives page id 100, and false gives 101.
        this.pageId = isMyProfile ? 100 : 101;
    }


    @Override
    public String getFeedUtk() {
        return utk;
    }

    /**
     * Returns the view only when it is a Fragment or an AppCompatActivity, both lifecycle owners.
     * Any other view, or no view yet, gives null.
     */
    @Override
    public LifecycleOwner getLifecycleOwner() {
        if (view instanceof Fragment) {
            return (LifecycleOwner) view;
        }
        if (view instanceof AppCompatActivity) {
            return (LifecycleOwner) view;
        }
        return null;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public boolean isMyProfile() {
        return isMyProfile;
    }

    @Override
    public void resetUtk(String newUtk) {
        this.utk = newUtk;
    }

    @Override
    public void setProfilePagePresenter(IProfilePagePresenter profilePagePresenter) {
        this.pagePresenter = profilePagePresenter;
    }

    /**
     * The view is stored first because getLifecycleOwner reads it. Tied to that lifecycle, a task
     * can end with DisposeDueToReachEndLifecycleEventException, which the callbacks below ignore.
     */
    @Override
    public void setView(ProfileFeedView view) {
        this.view = view;
        accuseUserTask.setLifecycleOwner(getLifecycleOwner());
        createFollowingTask.setLifecycleOwner(getLifecycleOwner());
        deleteFollowingTask.setLifecycleOwner(getLifecycleOwner());
    }

    @Override
    public void showEmptyView() {
        view.showEmptyView();
    }

    @Override
    public void accuseUser() {
    }

    @Override
    public void likeComment(ProfileComment comment) {

    }

    @Override
    public void followFriend(String userId, String name) {
        // Without a context no login screen could be launched, so the call does nothing.
        if (context == null) {
            return;
        }
        HipuAccount account = AccountManager2.getInstance().getAccount();
        LoginCallback loginCallback = new LoginCallback() {
            @Override
            public void onLoginSuccess(Intent intent) {
                _followFriend(userId);
            }

            @Override
            public void onLoginCancel() {

            }
        };
        // A hg account is sent to login first. The follow resumes only in onLoginSuccess, and a
        // cancel posts no event at all.
        if (account.isHgUser()) {
            ServiceLocator.get(AccountManager.class).launchLogin(context, loginCallback, -1, NormalLoginPosition.USER_PROFILE);
        } else {
            _followFriend(userId);
        }
    }

    private void _followFriend(String userId) {
        // Pending state: second argument true, third false because the user did not follow yet.
        EventBus.getDefault().post(new FollowStateEvent(userId, true, false));
        createFollowingTask.execute(new FollowRequest(userId), new ChannelListObserver<List<UserFriend>>() {
            @Override
            public void onError(Throwable e) {
                // A disposal caused by the bound lifecycle ending counts as no result, so no
                // rollback event is posted and nothing is logged.
                if (e instanceof DisposeDueToReachEndLifecycleEventException) {
                    return;
                }
                // Rollback: no longer pending, still not followed.
                EventBus.getDefault().post(new FollowStateEvent(userId, false, false));
                ErrorLogger.log(e);
            }

            @Override
            public void onNext(List<UserFriend> mUserFriends) {
                // Count update carries 0 after a follow and 1 after an unfollow. The state event
                // then settles as followed.
                EventBus.getDefault().post(new UpdateFansCountEvent(userId, 0));
                EventBus.getDefault().post(new FollowStateEvent(userId, false, true));
            }
        });
    }

    @Override
    public void unFollowFriend(String userId, String mUtk) {
        // Pending state with the third argument true, because the user still follows until the
        // request succeeds.
        EventBus.getDefault().post(new FollowStateEvent(userId, true, true));
        deleteFollowingTask.execute(new FollowRequest(userId), new ChannelListObserver<List<UserFriend>>() {
            @Override
            public void onError(Throwable e) {
                if (e instanceof DisposeDueToReachEndLifecycleEventException) {
                    return;
                }
                // Rollback to followed. Unlike a follow failure, this error is not logged.
                EventBus.getDefault().post(new FollowStateEvent(userId, false, true));
            }

            @Override
            public void onNext(List<UserFriend> mUserFriends) {
                EventBus.getDefault().post(new UpdateFansCountEvent(userId, 1));
                EventBus.getDefault().post(new FollowStateEvent(userId, false, false));
            }
        });

        // Sent just after the request starts, outside its callbacks, so it goes out whatever the
        // request's outcome.
        new ReportEvent.Builder(923).setPage(pageId).send();
    }
}
