/*
 * Binds an advertisement-backed channel subscription card into a list row. showItemData rebinds
 * the row's ad download listener, reconciles the card's channel with the ChannelManager copy
 * through checkInfo, then sets the image, title, share and book controls. Book and unbook clicks
 * refresh the channel first and then hand off to the base class. The action callbacks drive the
 * progress button's loading state. Any click other than share is routed to the ad through
 * AdClickRouter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.newslist.data.ChannelSubscribeCard;

import java.util.List;

import unnamed.AdClickRouter;
import unnamed.AdDownloadListener;
import unnamed.ChannelManager;
import unnamed.ChannelState;

public class ChannelSubscribeAdCardViewHolder extends ChannelSubscribeBaseCardViewHolder {
    private final YdRatioImageView mChannelImage;
    private final View mAdTag;
    private final TextView mChannelName;
    private final FrameLayout mChannelShare;
    private final FrameLayout mChannelBookPast;
    private final YdProgressButton mChannelBook;
    /**
     * Created once per holder and stored as the item view's tag under ad_listener_tag, so code
     * holding only the view can reach it; showItemData resets it and binds it to the current ad
     * card.
     */
    private final AdDownloadListener viewReportManager;

    public ChannelSubscribeAdCardViewHolder(ViewGroup parent) {
        super(parent, 2131559136);
        mChannelImage = (YdRatioImageView) findViewById(R.id.channelImage);
        mAdTag = findViewById(R.id.adTag);
        mChannelName = (TextView) findViewById(R.id.channelTitle);
        mChannelShare = (FrameLayout) findViewById(R.id.shareBtnContainer);
        mChannelBookPast = (FrameLayout) findViewById(R.id.bookBtnPastContainer);
        mChannelBook = (YdProgressButton) findViewById(R.id.bookBtnContainer);

        // The progress button is the visible book control, and the "past" container is kept hidden
        // from construction on.
        mChannelBook.setVisibility(View.VISIBLE);
        mChannelBookPast.setVisibility(View.GONE);

        mChannelBook.setOnButtonClickListener(this);

        mChannelShare.setOnClickListener(this);
        // The share container and the adClick view share onClick; any view other than the share
        // container falls through to the ad route.
        findViewById(R.id.adClick).setOnClickListener(this);
        viewReportManager = new AdDownloadListener();
        itemView.setTag(R.id.ad_listener_tag, viewReportManager);
    }

    /**
     * When the card names a channel id, the manager's stored Channel replaces mChannel, with the
     * card's unshareFlag and unSubscribable copied onto it so those flags survive the swap.
     * Otherwise the card's own channel is filled in place, with channelFromId used as both id and
     * fromId. In both cases the ad image URL is copied on when the ad card is an
     * AdvertisementCard.
     */
    private void checkChannelInfo() {
        String userId = ChannelState.getInstance().userId;
        Channel channel = ChannelManager.getInstance().getChannelById(mCard.channelFromId);
        if (channel != null) {
            channel.unshareFlag = mChannel.unshareFlag;
            channel.unSubscribable = mChannel.unSubscribable;
            mChannel = channel;
        } else {
            mChannel.id = mChannel.fromId = mCard.channelFromId;
            mChannel.name = mCard.channelName;
            mChannel.image = mCard.channelImage;
            mChannel.type = mCard.channelType;
        }
        Card card = mCard.adCard;
        if (card instanceof AdvertisementCard) {
            mChannel.adImage = ((AdvertisementCard) card).getImageUrl();
        }
    }

    /**
     * An empty channelFromId selects the name-based lookup, and any other value selects the
     * id-based lookup. The resulting mChannel is then handed to the search result page so the page
     * and the row refer to the same object. This runs on every bind, before each book or unbook,
     * and after each successful action.
     */
    private void checkInfo() {
        if (mChannel == null) {
            return;
        }
        if (TextUtils.isEmpty(mCard.channelFromId)) {
            checkKeywordInfo();
        } else {
            checkChannelInfo();
        }
        if (getContext() instanceof SearchResultPageActivity) {
            ((SearchResultPageActivity) getContext()).setChannel(this.mChannel);
        }
    }

    /**
     * Matches on name against the current user's channel list, and the first equal name wins. With
     * a null list or no match, mChannel stays the card's channel with only its name updated.
     */
    private void checkKeywordInfo() {
        mChannel.name = mCard.channelName;
        String userId = ChannelState.getInstance().userId;
        List<Channel> channelList = ChannelManager.getInstance().getChannels(userId);
        if (channelList != null) {
            for (Channel channel : channelList) {
                if (TextUtils.equals(channel.name, mChannel.name)) {
                    channel.unshareFlag = mChannel.unshareFlag;
                    channel.unSubscribable = mChannel.unSubscribable;
                    mChannel = channel;
                    break;
                }
            }
        }

        Card card = mCard.adCard;
        if (card instanceof AdvertisementCard) {
            mChannel.adImage = ((AdvertisementCard) card).getImageUrl();
        }

    }

    /**
     * A null url leaves the view untouched. Ad images and URLs with either listed prefix load with
     * mode 7 and flag true. Everything else is sized 640x320 and loaded with mode 5 and flag
     * false. Only the ad path can show the ad tag, and it reads adNoTag from the card's original
     * channel rather than mChannel, which checkInfo may have replaced.
     */
    private void showChannelImage(YdNetworkImageView imageView, String url, boolean isAdImage) {
        if (url != null) {
            if (isAdImage) {
                imageView.setImageUrl(url, 7, true);
                if (mAdTag != null) {
                    mAdTag.setVisibility(mCard.channel.adNoTag ? View.GONE : View.VISIBLE);
                }
            } else if (url.startsWith("http://s.media.example") || url.startsWith("s.media.example")) {
                imageView.setImageUrl(url, 7, true);
            } else {
                imageView.setCustomizedImageSize(640, 320);
                imageView.setImageUrl(url, 5, false);
            }
        }
    }

    @Override
    public void onActionFail() {
        mChannelBook.finishLoadingFail();
    }

    @Override
    public void onActionStart() {
        mChannelBook.startLoading();
    }

    /**
     * Re-running checkInfo after a book or unbook lets mChannel pick up the manager's updated
     * channel, for example the stored instance after a booking.
     */
    @Override
    public void onActionSuccess() {
        mChannelBook.finishLoadingSuccess();
        checkInfo();
    }

    @Override
    public void onClick(View v) {
        if (v == mChannelShare) {
            onShareChannel();
        } else {
            Card card = mCard.adCard;
            if (card instanceof AdvertisementCard) {
                AdClickRouter.create((AdvertisementCard) card).route(getContext());
            }
        }
    }

    /**
     * Refreshing first makes the base class's booked check and delete act on the manager's channel
     * rather than the card's copy.
     */
    @Override
    public void onClickInSelectedState(View v) {
        checkInfo();
        onDeleteChannel(v);
    }

    @Override
    public void onClickInUnSelectedState(View v) {
        checkInfo();
        onBookChannel(v);
    }

    /**
     * The cast requires mCard.adCard to be an AdvertisementCard or null; any other Card subtype
     * throws here.
     */
    @Override
    public void showItemData() {
        if (mChannel == null) {
            return;
        }
        viewReportManager.reset();
        viewReportManager.bindCard((AdvertisementCard) mCard.adCard);
        checkInfo();

        // Share is hidden here and shown again when a recycled holder gets a shareable channel.
        if (mChannel.unshareFlag) {
            mChannelShare.setVisibility(View.INVISIBLE);
        } else {
            mChannelShare.setVisibility(View.VISIBLE);
        }
        // The tag starts hidden on every bind, so a recycled row never keeps a previous ad's tag
        // unless showChannelImage shows it again.
        if (mAdTag != null) {
            mAdTag.setVisibility(View.GONE);
        }
        //if ad image handle the priority.
        if (!TextUtils.isEmpty(mChannel.adImage)) {
            showChannelImage(mChannelImage, mChannel.adImage, true);
        } else if (TextUtils.isEmpty(mChannel.image) || TextUtils.isEmpty(mChannel.id)) {
            mChannelImage.setmScaleType(ImageView.ScaleType.FIT_XY);
            mChannelImage.setBackgroundResource(2131231602);
        } else {
            showChannelImage(mChannelImage, mChannel.image, false);
        }
        if (!TextUtils.isEmpty(mChannel.name)) {
            mChannelName.setText(mChannel.name);
        }

        // Unsubscribable channels hide the book button; like share, it is shown again on rebind.
        if (!mChannel.unSubscribable) {
            mChannelBook.setVisibility(View.VISIBLE);
            // The selected state mirrors the manager's booked state, and it decides which click
            // callback the holder receives.
            if (ChannelManager.getInstance().isChannelBooked(mChannel)) {
                mChannelBook.setSelected(true);
            } else {
                mChannelBook.setSelected(false);
            }
        } else {
            mChannelBook.setVisibility(View.INVISIBLE);
        }
    }

}
