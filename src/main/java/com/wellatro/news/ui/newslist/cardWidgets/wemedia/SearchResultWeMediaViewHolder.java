/*
 * Binds a SearchResultWeMediaCard in a recycler list row and adds a subscribe button next to the
 * avatar, badge and name. onBindViewHolder stores the card and its weMediaChannel in fields that
 * every later step reads; without a channel the button is hidden and nothing else is filled.
 * Tapping the row marks the refresh flag, opens the profile feed and reports the tap, while
 * tapping the button runs bookWellatroHao. Both bookWellatroHao and checkBookStatus report through
 * mBookListener, which turns each (id, loading, status) triple into an enabled, progress or
 * success state on the button.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bun.miitmdid.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.newslist.data.SearchResultWeMediaCard;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import java.util.List;

import unnamed.AccountManager2;
import unnamed.ChannelManager;
import unnamed.FocusCardSwitch;
import unnamed.ImageUrlUtils;
import unnamed.RecommendPresenter;
import unnamed.RefreshFlagManager;
import unnamed.ReportEvent;

public class SearchResultWeMediaViewHolder extends BaseViewHolder<SearchResultWeMediaCard> implements View.OnClickListener {
    private final YdRoundedImageView mWeMediaImg;
    private final ImageView mPlusVIcon;
    private final YdTextView mWeMediaName;
    private YdProgressButton mBookWemedia;//订阅按钮
    private SearchResultWeMediaCard mCard;
    /**
     * Set on every bind. It is null when the bound card has no channel, and every booking path
     * checks that first.
     */
    private Channel mWeMediaChannel;

    public SearchResultWeMediaViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_search_result_wemedia_card);
        mWeMediaImg = findViewById(R.id.image);
        mPlusVIcon = findViewById(R.id.v_icon);
        mWeMediaName = findViewById(R.id.tv_name);
        findViewById(R.id.search_card_item_view).setOnClickListener(this);
        mBookWemedia = (YdProgressButton) findViewById(R.id.btn_wemedia_book);
        // Starts unselected, and no path below ever selects it.
        mBookWemedia.setSelected(false);
        mBookWemedia.setOnClickListener(this);
    }

    /**
     * Opens the profile feed only when the card has a channel, but always submits the tap report.
     * The channel id in the report is empty when ChannelManager has no channel for channelFromId.
     */
    private void launchToWemediaChannel() {
        if (mCard.weMediaChannel != null) {
            ProfileFeedActivityV2.launchActivity(getContext(), mCard.weMediaChannel.fromId);
        }
        Channel channel = ChannelManager.getInstance().getChannelByFromId(mCard.channelFromId);
        String channelId = "";
        if (channel != null) {
            channelId = channel.id;
        }
        new ReportEvent.Builder(300)
                .page(38)
                .cardType(714)
                .fromId(mCard.channelFromId)
                .channelId(channelId)
                .impId(mCard.impId)
                .submit();
    }


    /**
     * The button appears only when the channel has a non-empty fromId, and checkBookStatus then
     * sets its initial state. Otherwise the button is removed from the layout.
     */
    private void showBookWeMediaBtn() {
        if (!TextUtils.isEmpty(mWeMediaChannel.fromId)) {
            mBookWemedia.setVisibility(View.VISIBLE);
            checkBookStatus(mBookListener);
        } else {
            mBookWemedia.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the default night picture when loading is disabled or the URL is empty.
     * ImageUrlUtils.isRemoteUrl decides the third argument, and the background is made transparent
     * either way.
     */
    private static void showNetWorkImage(YdNetworkImageView imageView, String url, int roundPixel) {
        imageView.setVisibility(View.VISIBLE);
        if (FocusCardSwitch.shouldLoadImage() && !TextUtils.isEmpty(url)) {
            imageView.setImageUrl(url, roundPixel, ImageUrlUtils.isRemoteUrl(url));
        } else {
            imageView.setDefaultImageResId(R.drawable.ic_defaultpic_night);
        }
        imageView.setBackgroundResource(android.R.color.transparent);
    }


    @Override
    public void onClick(View v) {
        // A button click books the channel and passes the adapter position as the index that the
        // booking report records. Any other click comes from the row.
        if (v.getId() == R.id.btn_wemedia_book) {
            bookWellatroHao(getAdapterPosition(), mBookListener);
        } else {
            RefreshFlagManager.getInstance().reset();
            RefreshFlagManager.getInstance().markDirty("search_card_wemedia");
            launchToWemediaChannel();
        }
    }

    /**
     * Updates the button only for events about this channel, matched on either fromId or id;
     * events for other ids are ignored. A channel with both ids empty resets the button to enabled
     * and normal, whatever the event says. For a match, loading gives a disabled progress state, a
     * finished event with status true gives a disabled success state, and a finished event with
     * status false gives an enabled normal state. For example, ("abc", true, false) followed by
     * ("abc", false, true) shows progress, then success.
     */
    private final RecommendPresenter.BookStatusListener mBookListener = new RecommendPresenter.BookStatusListener() {

        @Override
        public void onBookStatusChanged(String bookFromId, boolean bookLoading, boolean bookStatus) {
            if (mWeMediaChannel == null) {
                return;
            }
            if (TextUtils.isEmpty(mWeMediaChannel.fromId) && TextUtils.isEmpty(mWeMediaChannel.id)) {
                mBookWemedia.setEnabled(true);
                mBookWemedia.setSelected(false);
                mBookWemedia.showNormal();
            } else {
                if (TextUtils.equals(mWeMediaChannel.fromId, bookFromId) || TextUtils.equals(mWeMediaChannel.id, bookFromId)) {
                    if (bookLoading) {
                        mBookWemedia.setEnabled(false);
                        mBookWemedia.showProgress();
                    } else {
                        if (bookStatus) {
                            mBookWemedia.setEnabled(false);
                            mBookWemedia.setSelected(false);
                            mBookWemedia.showSuccess();
                        } else {
                            mBookWemedia.setEnabled(true);
                            mBookWemedia.setSelected(false);
                            mBookWemedia.showNormal();
                        }
                    }
                }
            }
        }
    };

    /**
     * 订阅
     */
    public void bookWellatroHao(int index, RecommendPresenter.BookStatusListener listener) {
        Channel weMediaChannel = this.mWeMediaChannel;
        if (weMediaChannel == null) {
            if (listener != null) {
                listener.onBookStatusChanged(null, false, false);
            }
            return;
        }
        // fromId is preferred and id is the fallback: fromId "" with id "42" gives "42".
        final String channelId = TextUtils.isEmpty(weMediaChannel.fromId) ? this.mWeMediaChannel.id : this.mWeMediaChannel.fromId;
        // An empty id notifies the listener and returns before the lookup and subscribe.
        if (TextUtils.isEmpty(channelId)) {
            if (listener != null) {
                listener.onBookStatusChanged(null, false, false);
            }
            return;
        }
        // A channel already known locally by this key counts as subscribed, and the listener is
        // told so without a request or a report.
        Channel bookedChannel = ChannelManager.getInstance().getChannelByFromId(channelId);
        if (bookedChannel == null) {
            if (listener != null) {
                // Progress is shown before the group check; a missing "g181" group resets the
                // button before returning.
                listener.onBookStatusChanged(channelId, true, false);
            }
            Group group = AccountManager2.getInstance().getGroups().getGroupById("g181");
            if (group == null) {
                if (listener != null) {
                    listener.onBookStatusChanged(channelId, false, false);
                }
                return;
            }
            // The current size of the group's channel list goes to bookChannel, or 0 when the list
            // is null.
            List<Channel> channels = ChannelManager.getInstance().getChannelsByGroupId("g181");
            // The request carries the group's id and the source tag "wemediaSearchResult". The
            // outcome reaches the caller's listener from inside the callback.
            ChannelManager.getInstance().bookChannel(group.id, mWeMediaChannel, "wemediaSearchResult", channels != null ? channels.size() : 0, new ChannelManager.ChannelBookResultCallback() {
                @Override
                public void onChannelBookResult(int result, Channel channelResult) {

                    boolean success = (result == 0);
                    // Success needs result 0 and the channel now found by fromId or id; a result
                    // of 0 with no local channel is shown as not subscribed.
                    boolean isBooked = (success && (ChannelManager.getInstance().getChannelByFromId(channelId) != null
                            || ChannelManager.getInstance().getChannelById(channelId) != null));
                    if (isBooked) {
                        if (listener != null) {
                            listener.onBookStatusChanged(channelId, false, true);
                        }
                    } else {
                        if (listener != null) {
                            listener.onBookStatusChanged(channelId, false, false);
                        }
                    }
                }
            });

            // The report is submitted once bookChannel has been called and does not wait for the
            // callback. Its channel id prefers id over fromId, which is the reverse of the lookup
            // key above.
            new ReportEvent.Builder(301)
                    .cardType(118)
                    .fromId(mWeMediaChannel.fromId)
                    .channelName(mWeMediaChannel.name)
                    .channelId(TextUtils.isEmpty(mWeMediaChannel.id) ? mWeMediaChannel.fromId : mWeMediaChannel.id)
                    .position(String.valueOf(index))
                    .addExtra("focus", ChannelManager.getInstance().isFocusMode() ? "True" : "False")
                    .submit();
        } else {
            if (listener != null) {
                listener.onBookStatusChanged(channelId, false, true);
            }
        }
    }

    /**
     * 检查当前是否关注
     */
    public void checkBookStatus(RecommendPresenter.BookStatusListener listener) {
        // Looks up by fromId only, unlike bookWellatroHao, which falls back to id.
        Channel weMediaChannel = this.mWeMediaChannel;
        if (weMediaChannel == null) {
            if (listener != null) {
                listener.onBookStatusChanged(null, false, false);
            }
            return;
        }
        // Only fromId is used as the key. The listener gets loading false and a status that says
        // whether ChannelManager already holds that channel.
        String channelId = weMediaChannel.fromId;
        Channel bookedChannel = ChannelManager.getInstance().getChannelByFromId(channelId);
        if (listener != null) {
            listener.onBookStatusChanged(channelId, false, bookedChannel != null);
        }
    }

    @Override
    public void onBindViewHolder(SearchResultWeMediaCard card) {
        mCard = card;
        mWeMediaChannel = card.weMediaChannel;
        if (mWeMediaChannel == null) {
            mBookWemedia.setVisibility(View.GONE);
            return;
        }
        showNetWorkImage(mWeMediaImg, card.weMediaImgUrl, 4);
        if (mPlusVIcon != null) {
            mPlusVIcon.setImageResource(FocusCardSwitch.getPlusVIconRes(mWeMediaChannel.wemediaVPlus));
        }
        mWeMediaName.setText(mCard.weMediaName);
        // Runs last, after mWeMediaChannel is set, because the button state is read from it.
        showBookWeMediaBtn();
    }
}
