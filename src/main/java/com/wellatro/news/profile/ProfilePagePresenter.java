/*
 * Drives a user profile page: it loads the profile, its follow and blacklist state and recommended
 * media, and it hands follow, unfollow, subscribe, unsubscribe, blacklist and report actions to
 * injected use cases or to ChannelManager. Results reach the UI in two ways: directly through the
 * view's callbacks, and as EventBus events (FollowStateEvent, UpdateFansCountEvent,
 * ChannelStatusEvent) posted for any subscriber. setView and setProfileId are expected before the
 * actions, since these read view and profileId. Four AtomicBoolean guards each let only one
 * request of their kind run; a call made while its guard is set does nothing, and the request's
 * callbacks clear the guard. pageId is derived from the first successful user-info load and tags
 * the report events.
 */
package com.wellatro.news.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.blacklist.Blacklist;
import com.wellatro.news.follow.presentation.ui.UserFriendActivity;
import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.profile.data.exception.AccountDeletedException;
import com.wellatro.news.profile.data.exception.BaseApiException;
import com.wellatro.news.profile.event.UpdateFansCountEvent;
import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditProfilePageActivity;
import com.wellatro.news.ui.newslist.data.IWeMediaInfo;
import com.wellatro.rxlifecycle.DisposeDueToReachEndLifecycleEventException;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.ResultCallback;
import unnamed.AccuseUserTask;
import unnamed.AddUserToBlackListUseCase;
import unnamed.ChannelListObserver;
import unnamed.ChannelManager;
import unnamed.ChannelSettings;
import unnamed.ChannelStatusEvent;
import unnamed.CreateFollowingTask;
import unnamed.DeleteFollowingTask;
import unnamed.ErrorLogger;
import unnamed.FollowedConfig;
import unnamed.FollowRequest;
import unnamed.FollowingStatusUseCase;
import unnamed.FollowStateEvent;
import unnamed.LoginCallback;
import unnamed.RecommendedWemediaTask;
import unnamed.RemoveUserFromBlackListUseCase;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.ServiceLocator;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UserInfoUseCase;

public class ProfilePagePresenter implements IProfilePagePresenter {
    /**
     * Shared by addToBlacklist and removeFromBlacklist, so an add and a remove can never overlap.
     */
    private final AtomicBoolean isChangingBlackListStatus;
    /**
     * Shared by follow, unfollow and requestFollowingStatus, so any one of these in flight blocks
     * the other two until its callback clears the flag.
     */
    private final AtomicBoolean isChangingFollowingStatus;
    private final AtomicBoolean isLoadingRecommendedWemedia;
    /**
     * Cleared with compareAndSet(true, false) in every requestUserInfo callback path, including
     * lifecycle-end disposal.
     */
    private final AtomicBoolean isLoadingUserInfo;
    @Inject
    public AccuseUserTask accuseUserTask;
    @Inject
    public AddUserToBlackListUseCase addUserToBlackListUseCase;
    @Inject
    public CreateFollowingTask createFollowingTask;
    @Inject
    public DeleteFollowingTask deleteFollowingTask;
    @Inject
    public FollowingStatusUseCase getFollowingStateTask;
    @Inject
    public RecommendedWemediaTask getRecommendedWemediaTask;
    @Inject
    public UserInfoUseCase getUserInfoTask;
    /**
     * Copied from the loaded user item's isSelf; stays false until a requestUserInfo call
     * succeeds.
     */
    private boolean isMyProfile;
    /**
     * Keeps the int default 0 until calculatePageId runs, so report events sent before the first
     * successful user-info load carry 0.
     */
    private int pageId;
    public String profileId;
    @Inject
    public RemoveUserFromBlackListUseCase removeUserFromBlackListUseCase;
    /**
     * When non-empty, accuseUser sends this instead of profileId as the accused id.
     */
    public String utk;
    /**
     * getContext and getLifecycleOwner branch on the concrete type of this object; the user-info
     * callbacks call it without a null check.
     */
    public IProfilePagePresenter.ProfilePageView view;

    /**
     * All four guards start false, so the first request of each kind always proceeds.
     */
    @Inject
    public ProfilePagePresenter() {
        this.isLoadingUserInfo = new AtomicBoolean(false);
        this.isChangingFollowingStatus = new AtomicBoolean(false);
        this.isChangingBlackListStatus = new AtomicBoolean(false);
        this.isLoadingRecommendedWemedia = new AtomicBoolean(false);
    }

    /**
     * Posts a pending FollowStateEvent (second argument true), starts createFollowingTask and
     * sends report 917 right away, before the server answers. Success posts a fan-count update
     * with 0 and a final state with third argument true; failure posts third argument false and
     * logs the error. A lifecycle-end disposal posts nothing.
     */
    private void _followFriend(final String str) {
        if (this.isChangingFollowingStatus.compareAndSet(false, true)) {
            EventBus.getDefault().post(new FollowStateEvent(str, true, false));
            this.createFollowingTask.execute(new FollowRequest(str), new ChannelListObserver<List<UserFriend>>() {
                @Override
                public void onError(Throwable th) {
                    if (th instanceof DisposeDueToReachEndLifecycleEventException) {
                        return;
                    }
                    EventBus.getDefault().post(new FollowStateEvent(str, false, false, true));
                    ProfilePagePresenter.this.isChangingFollowingStatus.set(false);
                    ErrorLogger.log(th);
                }

                @Override
                public void onNext(List<UserFriend> list) {
                    EventBus.getDefault().post(new UpdateFansCountEvent(str, 0));
                    EventBus.getDefault().post(new FollowStateEvent(str, false, true, true));
                    ProfilePagePresenter.this.isChangingFollowingStatus.set(false);
                }
            });
            new ReportEvent.Builder(917).setPageId(this.pageId).report();
        }
    }

    /**
     * Maps the two flags to one of four page ids. For example, a wemedia user viewing their own
     * profile gives 155, and a non-wemedia user viewing someone else's gives 101.
     */
    private void calculatePageId(boolean z, boolean z2) {
        if (z) {
            this.pageId = z2 ? 155 : 156;
        } else {
            this.pageId = z2 ? 100 : 101;
        }
    }

    /**
     * The final follow state is read back from ChannelManager.isSubscribed rather than from the
     * result code i, so it reflects the channel list as stored. The fan-count and
     * ChannelStatusEvent updates are posted only when that check is true. str keys the follow
     * events, and str2 keys the fan count.
     */
    private void doSubscribe(IWeMediaInfo iWeMediaInfo, final String str, final String str2) {
        final Channel weMediaChannel = iWeMediaInfo.getWeMediaChannel();
        EventBus.getDefault().post(new FollowStateEvent(str, true, false));
        ChannelManager.getInstance().subscribe("g181", weMediaChannel, "channel_news_list", 0, new ChannelManager.BookResultListener() {
            @Override
            public void onChannelBookResult(int i, Channel channel) {
                boolean isSubscribed = ChannelManager.getInstance().isSubscribed(channel);
                if (isSubscribed) {
                    EventBus.getDefault().post(new UpdateFansCountEvent(str2, 0));
                    EventBus.getDefault().post(new ChannelStatusEvent(channel.fromId, channel.id, channel.name, true));
                }
                EventBus.getDefault().post(new FollowStateEvent(str, false, isSubscribed, true));
            }
        });
    }

    /**
     * An Activity returns itself, a Fragment returns its host activity, and a View returns its own
     * context. Any other view type gives null, and then editProfile, followFriend, showFansList
     * and showFollowingList do nothing.
     */
    private Context getContext() {
        IProfilePagePresenter.ProfilePageView profilePageView = this.view;
        if (profilePageView instanceof Activity) {
            return (Context) profilePageView;
        }
        if (profilePageView instanceof Fragment) {
            return ((Fragment) profilePageView).getActivity();
        }
        if (profilePageView instanceof View) {
            return ((View) profilePageView).getContext();
        }
        return null;
    }

    private String getUtk() {
        return AccountManager2.getInstance().getAccount().utk;
    }

    @Override
    public void accuseUser(String str, final ResultCallback accuseListener) {
        // The accused id is utk when it is set, otherwise profileId, and str is passed as the
        // second parameter. A false result is treated as a failure, just like an error, and the
        // listener may be null.
        this.accuseUserTask.execute(AccuseUserTask.AccuseParams.create(StringUtil.isEmpty(this.utk) ? this.profileId : this.utk, str), new ChannelListObserver<Boolean>() {
            @Override
            public void onError(Throwable th) {
                if (th instanceof DisposeDueToReachEndLifecycleEventException) {
                    return;
                }
                if (accuseListener != null) {
                    accuseListener.onFailure();
                }
            }

            @Override
            public void onNext(Boolean bool) {
                if (accuseListener != null) {
                    if (bool.booleanValue()) {
                        accuseListener.onSuccess(null);
                    } else {
                        accuseListener.onFailure();
                    }
                }
            }
        });
    }

    /**
     * On success the view is marked blacklisted and the user is also unfollowed. On failure the
     * view is set back to not blacklisted, and a toast shows in both cases.
     */
    @Override
    public void addToBlacklist() {
        if (this.isChangingBlackListStatus.compareAndSet(false, true)) {
            this.addUserToBlackListUseCase.execute(new FollowRequest(this.profileId), new ChannelListObserver<Boolean>() {
                @Override
                public void onError(Throwable th) {
                    if (th instanceof DisposeDueToReachEndLifecycleEventException) {
                        return;
                    }
                    ToastUtil.showToast(ResourceUtils.getString(2131820668), true);
                    IProfilePagePresenter.ProfilePageView profilePageView = ProfilePagePresenter.this.view;
                    if (profilePageView != null) {
                        profilePageView.setIsInBlackList(false);
                    }
                    ProfilePagePresenter.this.isChangingBlackListStatus.set(false);
                }

                @Override
                public void onNext(Boolean bool) {
                    ToastUtil.showToast(ResourceUtils.getString(2131820670), true);
                    IProfilePagePresenter.ProfilePageView profilePageView = ProfilePagePresenter.this.view;
                    if (profilePageView != null) {
                        profilePageView.setIsInBlackList(true);
                    }
                    // Uses the follow guard, not the blacklist guard, so the unfollow is skipped
                    // silently if a follow change is already running. It passes false, so no
                    // fan-count event is posted.
                    ProfilePagePresenter.this.unFollowFriend();
                    ProfilePagePresenter.this.isChangingBlackListStatus.set(false);
                }
            });
        }
    }

    @Override
    public void create() {
    }

    @Override
    public void editProfile() {
        Context context = getContext();
        if (context != null) {
            EditProfilePageActivity.launch(context);
            new ReportEvent.Builder(916).setPageId(this.pageId).report();
        }
    }

    @Override
    public void destroy() {
    }

    /**
     * Accounts for which isHgUser is true must log in first, and the follow then runs from
     * onLoginSuccess; cancelling the login does nothing. Any other account follows immediately.
     */
    @Override
    public void followFriend() {
        Context context = getContext();
        if (context != null) {
            HipuAccount account = AccountManager2.getInstance().getAccount();
            LoginCallback loginCallback = new LoginCallback() {
                @Override
                public void onLoginCancel() {
                }

                @Override
                public void onLoginSuccess(Intent intent) {
                    ProfilePagePresenter profilePagePresenter = ProfilePagePresenter.this;
                    profilePagePresenter._followFriend(profilePagePresenter.profileId);
                }
            };
            if (account.isHgUser()) {
                ServiceLocator.get(AccountManager.class).login(context, loginCallback, -1, NormalLoginPosition.USER_PROFILE);
            } else {
                _followFriend(this.profileId);
            }
        }
    }

    /**
     * Only an AppCompatActivity or an androidx Fragment counts as a lifecycle owner. A plain View
     * gives null, and setView then binds no task.
     */
    @Override
    public LifecycleOwner getLifecycleOwner() {
        IProfilePagePresenter.ProfilePageView profilePageView = this.view;
        if (profilePageView instanceof AppCompatActivity) {
            return (LifecycleOwner) profilePageView;
        }
        if (profilePageView instanceof Fragment) {
            return (LifecycleOwner) profilePageView;
        }
        return null;
    }

    @Override
    public int getPageId() {
        return this.pageId;
    }

    @Override
    public String getProfileId() {
        return this.profileId;
    }

    /**
     * Any exception thrown by the consumer is swallowed, so the guard is still reset after onNext.
     * onError resets the guard for any error, including disposal, because
     * stopLoadingRecommendedWemedia relies on disposing this task.
     */
    @Override
    public void getRecommendedWemedia(String str, final Consumer<RecommendedWemediaTask.Result> consumer) {
        if (this.isLoadingRecommendedWemedia.compareAndSet(false, true)) {
            this.getRecommendedWemediaTask.execute(new RecommendedWemediaTask.Params(str), new ChannelListObserver<RecommendedWemediaTask.Result>() {
                @Override
                public void onError(Throwable th) {
                    ProfilePagePresenter.this.isLoadingRecommendedWemedia.set(false);
                }

                @Override
                public void onNext(RecommendedWemediaTask.Result result) {
                    try {
                        consumer.accept(result);
                    } catch (Exception unused) {
                    }
                    ProfilePagePresenter.this.isLoadingRecommendedWemedia.set(false);
                }
            });
        }
    }

    @Override
    public boolean isCoolBoot() {
        return false;
    }

    /**
     * Reads the locally cached blacklist from the account's user data and makes no network call. A
     * null blacklist counts as not blocked.
     */
    @Override
    public boolean isInBlackList() {
        Blacklist blacklist = AccountManager2.getInstance().getUserData().getBlacklist();
        return blacklist != null && blacklist.containUser(this.profileId);
    }

    @Override
    public void pause() {
    }

    /**
     * On failure the toast text is taken in order of preference: BaseApiException.apiErrorStr,
     * then taskErrorStr, then a default resource string. The view is then set back to blacklisted.
     */
    @Override
    public void removeFromBlacklist() {
        if (this.isChangingBlackListStatus.compareAndSet(false, true)) {
            this.removeUserFromBlackListUseCase.execute(new FollowRequest(this.profileId), new ChannelListObserver<Boolean>() {
                @Override
                public void onError(Throwable th) {
                    if (th instanceof DisposeDueToReachEndLifecycleEventException) {
                        return;
                    }
                    String string = ResourceUtils.getString(2131821932);
                    if (th instanceof BaseApiException) {
                        BaseApiException baseApiException = (BaseApiException) th;
                        if (!StringUtil.isEmpty(baseApiException.apiErrorStr)) {
                            string = baseApiException.apiErrorStr;
                        } else if (!StringUtil.isEmpty(baseApiException.taskErrorStr)) {
                            string = baseApiException.taskErrorStr;
                        }
                    }
                    ToastUtil.showToast(string, true);
                    IProfilePagePresenter.ProfilePageView profilePageView = ProfilePagePresenter.this.view;
                    if (profilePageView != null) {
                        profilePageView.setIsInBlackList(true);
                    }
                    ProfilePagePresenter.this.isChangingBlackListStatus.set(false);
                }

                @Override
                public void onNext(Boolean bool) {
                    ToastUtil.showToast(ResourceUtils.getString(2131821933), true);
                    IProfilePagePresenter.ProfilePageView profilePageView = ProfilePagePresenter.this.view;
                    if (profilePageView != null) {
                        profilePageView.setIsInBlackList(false);
                    }
                    ProfilePagePresenter.this.isChangingBlackListStatus.set(false);
                }
            });
        }
    }

    /**
     * The server's Boolean answer becomes the third FollowStateEvent argument, and an error
     * reports not followed. Because it shares the follow guard, it is skipped while a follow or
     * unfollow is running.
     */
    @Override
    public void requestFollowingStatus() {
        if (this.isChangingFollowingStatus.compareAndSet(false, true)) {
            EventBus.getDefault().post(new FollowStateEvent(this.profileId, true, false));
            this.getFollowingStateTask.execute(new FollowRequest(this.profileId), new ChannelListObserver<Boolean>() {
                @Override
                public void onError(Throwable th) {
                    if (th instanceof DisposeDueToReachEndLifecycleEventException) {
                        return;
                    }
                    EventBus.getDefault().post(new FollowStateEvent(ProfilePagePresenter.this.profileId, false, false));
                    ProfilePagePresenter.this.isChangingFollowingStatus.set(false);
                }

                @Override
                public void onNext(Boolean bool) {
                    EventBus.getDefault().post(new FollowStateEvent(ProfilePagePresenter.this.profileId, false, bool.booleanValue()));
                    ProfilePagePresenter.this.isChangingFollowingStatus.set(false);
                }
            });
        }
    }

    /**
     * Answers synchronously from ChannelManager's local state, with no pending event. Null media
     * info or a null channel posts nothing.
     */
    @Override
    public void requestSubscribeState(IWeMediaInfo iWeMediaInfo, String str) {
        if (iWeMediaInfo == null || iWeMediaInfo.getWeMediaChannel() == null) {
            return;
        }
        EventBus.getDefault().post(new FollowStateEvent(str, false, ChannelManager.getInstance().isSubscribed(iWeMediaInfo.getWeMediaChannel())));
    }

    /**
     * When z is false, only the header (setMyProfile, showUserInfoData) and pageId are refreshed.
     * The page-enter report and setProfileTabs happen only when z is true.
     */
    @Override
    public void requestUserInfo(final boolean z) {
        if (this.isLoadingUserInfo.compareAndSet(false, true)) {
            this.getUserInfoTask.execute(new FollowRequest(this.profileId), new ChannelListObserver<UserInfoUseCase.Result>() {
                @Override
                public void onError(Throwable th) {
                    // The guard is cleared before the disposal check, so even a lifecycle-end
                    // disposal frees it for the next request.
                    ProfilePagePresenter.this.isLoadingUserInfo.compareAndSet(true, false);
                    if (th instanceof DisposeDueToReachEndLifecycleEventException) {
                        return;
                    }
                    // These two checks are independent, so an exception that is both types
                    // triggers both callbacks. Other error types only clear the guard.
                    if (th instanceof AccountDeletedException) {
                        ProfilePagePresenter.this.view.onAccountDeleted();
                    }
                    if (th instanceof ApiException) {
                        // errorCode 41 goes to onChannelNotExist, and every other ApiException
                        // code goes to onApiException.
                        if (((ApiException) th).errorCode == 41) {
                            ProfilePagePresenter.this.view.onChannelNotExist();
                        } else {
                            ProfilePagePresenter.this.view.onApiException();
                        }
                    }
                }

                @Override
                public void onNext(UserInfoUseCase.Result result) {
                    ProfileUserItem profileUserItem;
                    // A null result or null userItem resets isLoadingUserInfo and returns without
                    // updating the view.
                    if (result == null || (profileUserItem = result.userItem) == null) {
                        ProfilePagePresenter.this.isLoadingUserInfo.compareAndSet(true, false);
                        return;
                    }
                    ProfilePagePresenter.this.isMyProfile = profileUserItem.isSelf;
                    ProfilePagePresenter profilePagePresenter = ProfilePagePresenter.this;
                    profilePagePresenter.view.setMyProfile(profilePagePresenter.isMyProfile);
                    ProfilePagePresenter.this.view.showUserInfoData(result.userItem);
                    boolean isWemediaUser = result.userItem.isWemediaUser();
                    ProfilePagePresenter profilePagePresenter2 = ProfilePagePresenter.this;
                    // pageId is recomputed on every successful load, so later report events follow
                    // the latest isSelf and wemedia flags.
                    profilePagePresenter2.calculatePageId(isWemediaUser, profilePagePresenter2.isMyProfile);
                    // Non-wemedia users pass an empty channel id to setProfileTabs; only wemedia
                    // users supply wemediaUserInfo.channelId.
                    String str = "";
                    if (isWemediaUser) {
                        str = result.userItem.wemediaUserInfo.channelId;
                    }
                    if (z) {
                        ProfilePagePresenter.this.view.reportPageEnter();
                        ProfilePagePresenter profilePagePresenter3 = ProfilePagePresenter.this;
                        profilePagePresenter3.view.setProfileTabs(result.tabs, profilePagePresenter3.isMyProfile, isWemediaUser, str, result.userItem, result.extra);
                    }
                    ProfilePagePresenter.this.isLoadingUserInfo.compareAndSet(true, false);
                }
            });
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void setProfileId(String str) {
        this.profileId = str;
    }

    @Override
    public void setUtkId(String str) {
        this.utk = str;
    }

    /**
     * Rebinds all eight injected tasks to the new view's lifecycle owner, skipping the binding
     * when the owner is null. The view is stored first because getLifecycleOwner reads it.
     */
    @Override
    public void setView(IProfilePagePresenter.ProfilePageView profilePageView) {
        this.view = profilePageView;
        LifecycleOwner lifecycleOwner = getLifecycleOwner();
        if (lifecycleOwner != null) {
            this.accuseUserTask.setLifecycleOwner(lifecycleOwner);
            this.createFollowingTask.setLifecycleOwner(lifecycleOwner);
            this.deleteFollowingTask.setLifecycleOwner(lifecycleOwner);
            this.getFollowingStateTask.setLifecycleOwner(lifecycleOwner);
            this.addUserToBlackListUseCase.setLifecycleOwner(lifecycleOwner);
            this.removeUserFromBlackListUseCase.setLifecycleOwner(lifecycleOwner);
            this.getUserInfoTask.setLifecycleOwner(lifecycleOwner);
            this.getRecommendedWemediaTask.setLifecycleOwner(lifecycleOwner);
        }
    }

    /**
     * Opens the friend list for profileId with list type 1.
     */
    @Override
    public void showFansList() {
        Context context = getContext();
        if (context != null) {
            UserFriendActivity.launchActivity(context, this.profileId, 1);
        }
    }

    /**
     * Uses the id passed in rather than profileId, and passes whether FollowedConfig marks that id
     * as followed.
     */
    @Override
    public void showFollowingList(String str) {
        Context context = getContext();
        if (context != null) {
            MyFollowedActivity.launchActivity(context, str, Boolean.valueOf(FollowedConfig.isFollowed(str)));
        }
    }

    /**
     * Disposes the task only while a load is marked in flight; the task's onError callback is what
     * clears the guard.
     */
    public void stopLoadingRecommendedWemedia() {
        if (this.isLoadingRecommendedWemedia.get()) {
            this.getRecommendedWemediaTask.dispose();
        }
    }

    @Override
    public void subscribe(IWeMediaInfo iWeMediaInfo, String str, String str2) {
        if (iWeMediaInfo == null || iWeMediaInfo.getWeMediaChannel() == null) {
            return;
        }
        doSubscribe(iWeMediaInfo, str, str2);
    }

    @Override
    public void unFollowFriend() {
        unFollowFriend(false);
    }

    /**
     * Looks up the stored copy of the channel by fromId and the same group key that doSubscribe
     * uses. If none is found, it posts not subscribed without contacting ChannelManager.
     */
    @Override
    public void unsubscribe(IWeMediaInfo iWeMediaInfo, final String str, final String str2) {
        if (iWeMediaInfo == null || iWeMediaInfo.getWeMediaChannel() == null) {
            return;
        }
        final Channel weMediaChannel = iWeMediaInfo.getWeMediaChannel();
        final Channel channel = ChannelManager.getInstance().getChannel(weMediaChannel.fromId, "g181");
        if (channel != null) {
            EventBus.getDefault().post(new FollowStateEvent(str, true, true));
            ChannelManager.getInstance().unsubscribe(channel, new ChannelManager.DeleteListener() {
                @Override
                public void onChannelDelete(int i) {
                    // As in doSubscribe, the result is read back from ChannelManager. A confirmed
                    // removal posts a fan-count update with 1 and a ChannelStatusEvent, and the
                    // channel settings are always marked for refresh.
                    boolean isSubscribed = ChannelManager.getInstance().isSubscribed(channel);
                    if (!isSubscribed) {
                        EventBus.getDefault().post(new UpdateFansCountEvent(str2, 1));
                        EventBus.getDefault().post(new ChannelStatusEvent(channel.fromId, channel.name, false));
                    }
                    EventBus.getDefault().post(new FollowStateEvent(str, false, isSubscribed, true));
                    ChannelSettings.setNeedRefresh(true);
                }
            });
        } else {
            EventBus.getDefault().post(new FollowStateEvent(str, false, false));
        }
    }

    /**
     * z is passed as the fourth FollowStateEvent argument and decides whether a fan-count update
     * with 1 is posted; the no-argument overload passes false. Report 923 is sent when the request
     * starts. A failure posts the state back as followed.
     */
    public void unFollowFriend(final boolean z) {
        if (this.isChangingFollowingStatus.compareAndSet(false, true)) {
            EventBus.getDefault().post(new FollowStateEvent(this.profileId, true, true));
            this.deleteFollowingTask.execute(new FollowRequest(this.profileId), new ChannelListObserver<List<UserFriend>>() {
                @Override
                public void onError(Throwable th) {
                    if (th instanceof DisposeDueToReachEndLifecycleEventException) {
                        return;
                    }
                    EventBus.getDefault().post(new FollowStateEvent(ProfilePagePresenter.this.profileId, false, true, z));
                    ProfilePagePresenter.this.isChangingFollowingStatus.set(false);
                }

                @Override
                public void onNext(List<UserFriend> list) {
                    if (z) {
                        EventBus.getDefault().post(new UpdateFansCountEvent(ProfilePagePresenter.this.profileId, 1));
                    }
                    EventBus.getDefault().post(new FollowStateEvent(ProfilePagePresenter.this.profileId, false, false, z));
                    ProfilePagePresenter.this.isChangingFollowingStatus.set(false);
                }
            });
            new ReportEvent.Builder(923).setPageId(this.pageId).report();
        }
    }
}
