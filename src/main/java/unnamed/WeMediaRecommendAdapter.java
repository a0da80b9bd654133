/*
 * Feeds the horizontal list of a WeMediaRecommendCard: bindData copies the card's channel list and
 * refreshes all items. Every view holder shares one presenter, which maps clicks and follow taps
 * to the action helper by the channel's index in that list. Holders learn follow state only from
 * FollowStateEvents on the default EventBus, posted both when a holder asks for the current state
 * and when a follow request reports back. Until setActionHelper is called, clicks and follow taps
 * do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaRecommendCard;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal list of a recommended-media card: one item per recommended account, opened and
 * followed through the card's action helper. Follow states go out as FollowStateEvents.
 */
public class WeMediaRecommendAdapter extends RecyclerView.Adapter<RecommendWeMediaViewHolder> {
    private final Context context;
    /**
     * Copy of the card's channel list; a channel's index here is the position handed to the action
     * helper.
     */
    private final List<Channel> channels = new ArrayList<>();
    private RecommendWeMediaExtraData<WeMediaRecommendCard> actionHelper;
    private WeMediaRecommendCard card;
    private RefreshData refreshData;

    private final RecommendItemPresenter<Channel> presenter = new RecommendItemPresenter<Channel>() {
        @Override
        public Channel getChannel(Channel data) {
            return data;
        }

        @Override
        public void onClick(Context context, Channel data) {
            if (actionHelper != null) {
                // indexOf compares with equals and gives -1 when the channel is no longer in the
                // list.
                actionHelper.launchWemedia(channels.indexOf(data));
            }
        }

        @Override
        public void onStateRequest(Channel data) {
            // Answers with the current booked state, marked as not in progress.
            EventBus.getDefault().post(new FollowStateEvent(data.fromId, false, ChannelManager.getInstance().isBooked(data)));
        }

        @Override
        public void onSubscribe(Channel data) {
            follow(data);
        }

        @Override
        public void onUnsubscribe(Channel data) {
            // Subscribe and unsubscribe both go through follow; the action helper decides which
            // way to switch.
            follow(data);
        }
    };

    public WeMediaRecommendAdapter(Context context) {
        this.context = context;
    }

    public void setActionHelper(RecommendWeMediaExtraData<WeMediaRecommendCard> actionHelper) {
        this.actionHelper = actionHelper;
    }

    public void setCard(WeMediaRecommendCard card) {
        this.card = card;
    }

    public void bindData(RefreshData refreshData, WeMediaRecommendCard card) {
        this.refreshData = refreshData;
        this.card = card;
        // Cleared first, so a null card or a card without a channel list leaves the list empty.
        channels.clear();
        if (card != null && card.getChannelList() != null) {
            channels.addAll(card.getChannelList());
        }
        notifyDataSetChanged();
    }

    /** Follows or unfollows the account; the result goes out as a FollowStateEvent. */
    private void follow(final Channel channel) {
        if (actionHelper == null) {
            return;
        }
        actionHelper.onFollowClick(channels.indexOf(channel), new RecommendPresenter.BookStatusListener() {
            @Override
            public void onBookStatusChanged(String fromId, boolean isBooking, boolean isBooked) {
                // Posts the captured channel's fromId rather than the one passed back.
                EventBus.getDefault().post(new FollowStateEvent(channel.fromId, isBooking, isBooked));
            }
        });
    }

    @Override
    public RecommendWeMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendWeMediaViewHolder(parent, presenter);
    }

    @Override
    public void onBindViewHolder(RecommendWeMediaViewHolder holder, int position) {
        holder.bindData(channels.get(position));
    }

    @Override
    public void onViewRecycled(RecommendWeMediaViewHolder holder) {
        // Recycled holders stop listening for follow events.
        holder.unRegisterEventBus();
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }
}
