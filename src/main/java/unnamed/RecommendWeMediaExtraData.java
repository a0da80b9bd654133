/*
 * Acts on one bound card at a time. bindCard, setCard or updateBookState replace that card.
 * getChannel turns a position into a Channel, taken either from a WeMediaRecommendCard's list or
 * from the card's own we-media channel. Follow and unfollow first report an in-progress state,
 * then hand the channel to the ChannelManager and report its result when the callback runs. Every
 * report goes through notifyBook, which drops it once an attached view is no longer alive.
 * Otherwise it sends the report to the passed listener and each added one, and asks the view to
 * redraw once the result is final.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.newslist.data.IWeMediaInfo;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaRecommendCard;
import com.wellatro.news.ui.yidianhao.guide.WellaTroHaoNewUserGuideActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Action helper of the recommended-media cards: it follows (books) and unfollows a card's media
 * accounts through the ChannelManager, tells the book listeners how it went, and opens an
 * account's channel, the account guide or the followed list.
 */
public class RecommendWeMediaExtraData<Item extends Card> extends BaseCardViewActionHelper<Item> implements RecommendPresenter {
    /**
     * Source tag passed to the ChannelManager when booking and to ChannelRouter when opening a
     * channel.
     */
    private static final String ACTION_SRC = "recommend_wemedia";
    private static final int GUIDE_REQUEST_CODE = 0;

    /**
     * Listeners added here hear every status change; addBookListener keeps each listener only
     * once.
     */
    private final List<BookStatusListener> bookListeners = new ArrayList<>();
    private RecommendView view;
    private Card card;

    public void setView(RecommendView view) {
        this.view = view;
    }

    /**
     * Unlike setView, this also hands the view this presenter so the view can call back into it.
     */
    public void attachView(RecommendView view) {
        this.view = view;
        view.setPresenter(this);
    }

    public void setCard(Card card) {
        this.card = card;
    }

    @Override
    public void bindCard(Card card) {
        this.card = card;
    }

    public void updateBookState(Card card) {
        this.card = card;
        // With a null listener, only the added listeners and the view hear the new state.
        refreshBookStatus(null);
    }

    @Override
    public void addBookListener(BookStatusListener listener) {
        if (listener != null && !bookListeners.contains(listener)) {
            bookListeners.add(listener);
        }
    }

    /** Tells the listener (and the added ones) whether the card's account is followed now. */
    public void refreshBookStatus(BookStatusListener listener) {
        // Only the account at position 0 is checked, so for a list card the state reported is that
        // of its first channel.
        Channel channel = getChannel(0);
        if (channel != null) {
            notifyBook(listener, channel, false, ChannelManager.getInstance().isBooked(channel));
        }
    }

    @Override
    public void checkBookStatus(BookStatusListener listener) {
        refreshBookStatus(listener);
    }

    @Override
    public void onBookClick(int position, BookStatusListener listener) {
        onFollowClick(position, listener);
    }

    @Override
    public void bookWemedia(int position, BookStatusListener listener) {
        bookChannel(position, listener);
    }

    /** Follows the account, or unfollows it when it is followed already. */
    public void onFollowClick(int position, BookStatusListener listener) {
        Channel channel = getChannel(position);
        if (channel == null) {
            return;
        }
        // The current state in the ChannelManager picks the action, so one button toggles between
        // following and unfollowing.
        if (ChannelManager.getInstance().isBooked(channel)) {
            unbookChannel(position, listener);
        } else {
            bookChannel(position, listener);
        }
    }

    @Override
    public void onFollowClick() {
        onFollowClick(0, null);
    }

    public void bookChannel(int position, final BookStatusListener listener) {
        final Channel channel = getChannel(position);
        if (channel == null) {
            return;
        }
        // Reported as in progress and not yet followed before the request goes out.
        notifyBook(listener, channel, true, false);
        ChannelManager.getInstance().bookChannel(channel, ACTION_SRC, new ChannelManager.OnChannelBookListener() {
            @Override
            public void onChannelBookResult(int result, Channel booked) {
                // A result of 0 counts as followed, and any other result as not followed.
                notifyBook(listener, channel, false, result == 0);
            }
        });
    }

    public void unbookChannel(int position, final BookStatusListener listener) {
        final Channel channel = getChannel(position);
        if (channel == null) {
            return;
        }
        notifyBook(listener, channel, true, true);
        ChannelManager.getInstance().unbookChannel(channel, new ChannelManager.OnChannelDeleteListener() {
            @Override
            public void onChannelDelete(int result) {
                // Here a result other than 0 counts as still followed, so only 0 means the
                // unfollow succeeded.
                notifyBook(listener, channel, false, result != 0);
            }
        });
    }

    public void onItemClick(int position) {
        launchWemedia(position);
    }

    @Override
    public void launchWemedia(int position) {
        Channel channel = getChannel(position);
        // Opening a channel needs an Activity context; without a channel or an Activity the call
        // does nothing.
        if (channel != null && context instanceof Activity) {
            ChannelRouter.launchNormalChannel((Activity) context, channel, ACTION_SRC);
        }
    }

    @Override
    public void onSourceClick(int position) {
        launchWemedia(position);
    }

    public void onCardClick() {
        launchWemedia(0);
    }

    public void onPicClick() {
        launchWemedia(0);
    }

    @Override
    public void onBannerClick() {
        launchWemedia(0);
    }

    @Override
    public void openBookMore() {
        if (context instanceof Activity) {
            WellaTroHaoNewUserGuideActivity.launchActivity(context, GUIDE_REQUEST_CODE);
        }
    }

    @Override
    public void openMyWeMedia() {
        if (context != null) {
            MyFollowedActivity.launchActivity(context, FollowedConfig.getDefaultType(), false, false);
        }
    }

    @SuppressWarnings("unchecked")
    public void dislike(DislikeReason reason) {
        if (card != null && reason != null) {
            dislikeItem((Item) card, reason);
        }
    }

    public void dismissPanel(View view) {
        if (view != null && adapter != null) {
            removeCardView(view);
        }
    }

    /** The account at the position: one of a recommendation list, or the card's own account. */
    protected Channel getChannel(int position) {
        if (card instanceof WeMediaRecommendCard) {
            List<Channel> channels = ((WeMediaRecommendCard) card).getChannelList();
            // A missing list or an out-of-range position, including a negative one, gives null,
            // and every caller then returns without acting. For example, position 2 on a card with
            // two channels gives null.
            return channels != null && position >= 0 && position < channels.size() ? channels.get(position) : null;
        }
        if (card instanceof IWeMediaInfo) {
            return ((IWeMediaInfo) card).getWeMediaChannel();
        }
        return null;
    }

    private void notifyBook(BookStatusListener listener, Channel channel, boolean booking, boolean booked) {
        // With no view attached, reports still go out; only an attached view that is no longer
        // alive stops them.
        if (view != null && !view.isAlive()) {
            return;
        }
        // Listeners get fromId, or the channel's id when fromId is null or empty.
        String id = TextUtils.isEmpty(channel.fromId) ? channel.id : channel.fromId;
        // The passed listener is called directly only when it is not among the added ones, so no
        // listener hears the same change twice.
        if (listener != null && !bookListeners.contains(listener)) {
            listener.onBookStatusChanged(id, booking, booked);
        }
        // Iterating over a copy lets a listener add listeners during the callback without a
        // ConcurrentModificationException.
        for (BookStatusListener l : new ArrayList<>(bookListeners)) {
            l.onBookStatusChanged(id, booking, booked);
        }
        // The view redraws only on final results, not on in-progress reports.
        if (view != null && !booking) {
            view.updateThumbUI();
        }
    }
}
