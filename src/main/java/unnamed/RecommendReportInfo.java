/*
 * Acts for recommended items whose data is the Channel itself, so getChannel just returns its
 * argument. Follow state is never returned directly. Each request or change is answered by posting
 * FollowStateEvents on the default EventBus, keyed by the channel's fromId, and the bound item
 * views match them against their own channel.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.Channel;
import com.wellatro.news.profile.ProfileFeedActivityV2;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;

/**
 * Recommended we-media channels shown beside a document or channel (the source id) on a page:
 * opening one shows its profile, following goes through ChannelManager, and every state change is
 * posted as a FollowStateEvent.
 */
public class RecommendReportInfo implements RecommendItemPresenter<Channel> {
    public final String sourceId;
    public final int page;

    public RecommendReportInfo(String sourceId, int page) {
        this.sourceId = sourceId;
        this.page = page;
    }

    @Override
    public Channel getChannel(Channel data) {
        return data;
    }

    @Override
    public void onClick(Context context, Channel data) {
        ProfileFeedActivityV2.launchActivity(context, data.fromId);
    }

    @Override
    public void onStateRequest(Channel data) {
        // A channel counts as followed when the ChannelManager holds an item for its fromId; the
        // event is final, not in progress.
        boolean followed = ChannelManager.getInstance().getChannelItem(data.fromId) != null;
        EventBus.getDefault().post(new FollowStateEvent(data.fromId, false, followed));
    }

    @Override
    public void onSubscribe(final Channel data) {
        // An in-progress event (not yet followed) goes out first so views can show the pending
        // state; the final event then carries the subscribe result, true meaning followed.
        EventBus.getDefault().post(new FollowStateEvent(data.fromId, true, false));
        new SubscribeCallback().subscribeChannel(data).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean ok) {
                EventBus.getDefault().post(new FollowStateEvent(data.fromId, false, ok));
            }
        });
    }

    @Override
    public void onUnsubscribe(final Channel data) {
        // Unfollowing reports in progress while still followed; at the end followed is the inverse
        // of success, so a failed unsubscribe (ok false) leaves it followed.
        EventBus.getDefault().post(new FollowStateEvent(data.fromId, true, true));
        new SubscribeCallback().unsubscribeChannel(data).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean ok) {
                EventBus.getDefault().post(new FollowStateEvent(data.fromId, false, !ok));
            }
        });
    }
}
