/*
 * Drives a followed-items list screen and the follow and subscription actions on it. Loading goes
 * through the injected refresh presenter, always with a request built from utk; this class listens
 * for refresh results and reloads on updateData only when ChannelSettings reports a changed
 * followed list. Follow and unfollow calls post FollowStateEvent on the default EventBus under a
 * shared AtomicBoolean guard. Subscribe and unsubscribe also change channel bookings through
 * ChannelManager, and post their result events from its callbacks. setView must be called before
 * refresh failures can reach the screen or a lifecycle owner can be returned.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.event.UpdateFansCountEvent;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.data.WeMediaCard;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.domain.FollowedWemediaRequest;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.AdCardListResponse;
import unnamed.ChannelManager;
import unnamed.ChannelSettings;
import unnamed.ChannelStatusEvent;
import unnamed.FollowStateEvent;
import unnamed.LoginCallback;
import unnamed.ServiceLocator;

@RefreshScope
public class FollowedItemListPresenter implements IRefreshPagePresenter<Card>,
        RefreshPresenter.OnRefreshCompleteListener<Card, AdCardListResponse<Card>> {
    /**
     * Guards the follow/unfollow paths: while set, other follow or unfollow calls return without
     * posting an event. It is reset to false once the event has been posted.
     */
    private final AtomicBoolean isChangingFollowingStatus = new AtomicBoolean(false);
    private final FollowedItemListRefreshPresenter refreshPresenter;
    /**
     * Identifier put into every list request and into the follow and unfollow events posted by
     * followFriend and unFollowFriend.
     */
    private final String utk;
    /**
     * Stays null until setView is called, so every use must allow for null.
     */
    private FollowedItemListFragment view;

    @Inject
    public FollowedItemListPresenter(FollowedItemListRefreshPresenter refreshPresenter,
                                     String utk) {
        this.refreshPresenter = refreshPresenter;
        this.utk = utk;
        // Registered once at construction, so results of every refresh this presenter starts, from
        // initialize or refreshData, come back to onRefreshSuccess and onRefreshFail.
        this.refreshPresenter.addOnRefreshCompleteListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void create() {

    }

    @Override
    public void initialize() {
        // The first load shows the loading animation, while refreshData later reloads the same
        // request without the pull animation.
        refreshPresenter.refreshWithLoadingAnimation(createRequest());
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onRefreshSuccess(
            AdCardListResponse<Card> adCardListResponse) {
        //do nothing
    }

    @Override
    public void onRefreshFail(Throwable throwable) {
        // A failed refresh clears the shown data, but only if a view has been attached.
        if (view != null) {
            view.clearData();
        }
    }

    @Override
    public void updateData() {
        // The flag is read here but not cleared; unsubscribe sets it to true after every delete
        // callback, so the next updateData reloads the list.
        if (ChannelSettings.isFollowedListChanged()) {
            refreshData();
        }
    }

    public void refreshData() {
        refreshPresenter.refreshWithoutPullAnimation(createRequest());
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns null if setView has not been called yet.
        return view;
    }

    public void setView(FollowedItemListFragment view) {
        this.view = view;
    }

    public void followFriend(Context context) {
        // With no context, nothing happens: no login is started and no event is posted.
        if (null == context) {
            return;
        }

        final HipuAccount mAccount = AccountManager2.getInstance().getAccount();

        LoginCallback callback = new LoginCallback() {
            @Override
            public void onLoginCancel() {

            }

            @Override
            public void onLoginSuccess(Intent intent) {
                // The callback follows the same utk as the direct path, and does so only after a
                // successful login; cancelling the login does nothing.
                FollowedItemListPresenter.this._followFriend(utk);
            }
        };

        // When the account reports isHgUser, the follow waits for the login flow started here;
        // otherwise it runs at once.
        if (mAccount.isHgUser()) {
            ServiceLocator
                    .getService(AccountManager.class)
                    .startLogin(context,
                            callback,
                            -1,
                            NormalLoginPosition.USER_PROFILE);
        } else {
            _followFriend(utk);
        }
    }

    private void _followFriend(final String userId) {
        // Only the caller that flips the flag from false to true posts the event; concurrent
        // calls are dropped.
        if (!isChangingFollowingStatus.compareAndSet(false, true)) {
            return;
        }

        // Posts (userId, true, false), while unFollowFriend posts the same shape with the last
        // flag true.
        EventBus.getDefault().post(new FollowStateEvent(userId, true, false));
        // Cleared straight after the post, so the guard only drops calls that overlap this window.
        isChangingFollowingStatus.set(false);
    }

    public void unFollowFriend(final boolean isFollowing) {
        // Shares the follow guard, so an unfollow that arrives during a follow is dropped, and a
        // follow during an unfollow is dropped too.
        if (!isChangingFollowingStatus.compareAndSet(false, true)) {
            return;
        }
        EventBus.getDefault().post(new FollowStateEvent(utk, true, true));
        isChangingFollowingStatus.set(false);

    }

    public void subscribe(WeMediaCard mCard, String channelId, final String upId) {
        // A null card, or a card without a channel, returns before any event is posted or any
        // booking is made.
        if (null == mCard || null == mCard.mChannel) {
            return;
        }
        doSubscribe(mCard, channelId, upId);
    }

    private FollowedWemediaRequest createRequest() {
        return new FollowedWemediaRequest(utk);
    }

    private void doSubscribe(WeMediaCard mCard, final String upId, final String fansCountEventKey) {
        final Channel c = mCard.mChannel;

        // Posted before bookChannel is called, so this event always comes before the result event
        // posted from the callback.
        EventBus.getDefault().post(new FollowStateEvent(upId, true, false));
        ChannelManager.getInstance().bookChannel("g181", c, "channel_news_list", 0, new ChannelManager.OnChannelBookListener() {
            @Override
            public void onChannelBookResult(int statusCode, Channel channel) {
                // Success is judged by asking ChannelManager whether the channel is now booked,
                // not by statusCode.
                boolean subscribed = ChannelManager.getInstance().isChannelBooked(channel);

                if (subscribed) {
                    // The fans-count and channel-status events are posted only when the channel
                    // ended up booked. The final FollowStateEvent is always posted and carries
                    // that outcome: for example, (upId, false, true, true) after a successful
                    // booking.
                    EventBus.getDefault().post(new UpdateFansCountEvent(fansCountEventKey, 0));
                    EventBus.getDefault().post(new ChannelStatusEvent(channel.fromId, channel.name, true));
                }
                EventBus.getDefault().post(new FollowStateEvent(upId, false, subscribed, true));
            }
        });
    }

    public void unsubscribe(WeMediaCard card, String fansUpId, final String fansCountEventKey) {
        if (null == card || null == card.mChannel) {
            return;
        }
        final Channel chnObj = card.mChannel;

        // Unsubscribing only goes ahead if ChannelManager holds a booked channel with the card's
        // fromId; otherwise the method returns without posting anything.
        final Channel subscribedChannel = ChannelManager.getInstance().findBookedChannel(chnObj.fromId, "g181");
        if (null == subscribedChannel) {
            return;
        }

        EventBus.getDefault().post(new FollowStateEvent(fansUpId, true, true));
        ChannelManager.getInstance().deleteChannel(subscribedChannel, new ChannelManager.OnChannelDeleteListener() {
            @Override
            public void onChannelDelete(int statusCode) {

                boolean deleteFailed = false;
                // Only statusCode 0 counts as a successful delete. It posts a fans-count event
                // with 1 and a channel-status event with false, then FollowStateEvent (fansUpId,
                // false, false, true). Any other code skips both and posts (fansUpId, false, true,
                // true).
                if (statusCode == 0) {
                    EventBus.getDefault().post(new UpdateFansCountEvent(fansCountEventKey, 1));
                    EventBus.getDefault().post(new ChannelStatusEvent(subscribedChannel.fromId, subscribedChannel.name, false));
                } else {
                    deleteFailed = true;
                }
                EventBus.getDefault().post(new FollowStateEvent(fansUpId, false, deleteFailed, true));
                // Set whatever the delete outcome was, so the next updateData call reloads the
                // list.
                ChannelSettings.setFollowedListChanged(true);
            }
        });
    }

    public String getUtk() {
        return utk;
    }


}
