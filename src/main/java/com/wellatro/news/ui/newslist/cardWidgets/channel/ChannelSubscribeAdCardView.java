/*
 * Shows a channel subscribe card promoted through an ad, with an image, a name, a share button and
 * a subscribe progress button. checkInfo rebuilds mChannel from mCard before display and again on
 * every click and button action. With no channelFromId it matches the user's channels by name;
 * otherwise it looks the channel up by id. Either way it keeps the card's share and subscribe
 * flags and takes the ad image. showItemData then sets the image, share visibility and button
 * selection from the resolved channel, and the action callbacks move the button between loading,
 * success and failure.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import com.wellatro.news.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;

import java.util.List;

import unnamed.ChannelManager;
import unnamed.ChannelState;

public class ChannelSubscribeAdCardView extends ChannelSubscribeBaseCardView
        implements YdProgressButton.OnButtonClickListener {
    private YdRatioImageView mChannelImage;
    private TextView mChannelName;
    private FrameLayout mChannelShare;
    private FrameLayout mChannelBookPast;
    /**
     * Its selected state mirrors whether ChannelManager reports the channel as subscribed.
     */
    private YdProgressButton mChannelBook;
    private ImageView mAdTag;

    public ChannelSubscribeAdCardView(Context context) {
        super(context);
    }

    public ChannelSubscribeAdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelSubscribeAdCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChannelSubscribeAdCardView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void initWidget() {
        // The layout is inflated into this view first, so every findViewById below depends on it.
        LayoutInflater.from(mContext).inflate(R.layout.subscribe_ad_rule, this);
        mChannelImage = (YdRatioImageView) findViewById(R.id.imgChannelImage);
        mAdTag = (ImageView) findViewById(R.id.img_ad);
        mChannelName = (TextView) findViewById(R.id.channel_name);
        mChannelShare = (FrameLayout) findViewById(R.id.share_layout);
        mChannelBookPast = (FrameLayout) findViewById(R.id.book_layout_past);
        mChannelBook = (YdProgressButton) findViewById(R.id.btn_book);
        mChannelBook.setVisibility(View.VISIBLE);
        mChannelBookPast.setVisibility(View.GONE);
        // Button taps go through the selected and unselected callbacks. Share and item taps go
        // through onClick.
        mChannelBook.setOnButtonClickListener(this);
        mChannelShare.setOnClickListener(this);
        View itemView = findViewById(R.id.item_layout);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onActionFail() {
        mChannelBook.showFailure();
    }

    @Override
    public void onActionStart() {
        mChannelBook.showLoading();
    }

    /**
     * After a successful action the channel is resolved again with checkInfo.
     */
    @Override
    public void onActionSuccess() {
        mChannelBook.showSuccess();
        checkInfo();
    }

    @Override
    public void onClick(View v) {
        // Any view other than the share button, such as the item layout, only refreshes mChannel
        // here.
        if (v == mChannelShare) {
            onShareChannel();
        } else {
            checkInfo();
        }
    }

    /**
     * A selected button means the channel was shown as subscribed, so the tap resolves the channel
     * and then calls onDeleteChannel.
     */
    @Override
    public void onClickInSelectedState(View view) {
        checkInfo();
        onDeleteChannel(view);
    }

    /**
     * An unselected button resolves the channel and then calls onBookChannel.
     */
    @Override
    public void onClickInUnSelectedState(View view) {

        checkInfo();

        onBookChannel(view);
    }

    @Override
    public void showItemData() {
        if (mChannel == null) {
            return;
        }

        // Resolving first means the flags and images below come from the managed channel when one
        // matches.
        checkInfo();

        // The share button is hidden when the channel disallows sharing and shown otherwise, so a
        // recycled view matches the current channel.
        if (mChannel.unshareFlag) {
            mChannelShare.setVisibility(View.INVISIBLE);
        } else {
            mChannelShare.setVisibility(View.VISIBLE);
        }
        if (mAdTag != null) {
            mAdTag.setVisibility(View.GONE);
        }
        // Image precedence is adImage first, then image when the channel also has an id, else a
        // drawable background with FIT_XY.
        if (!TextUtils.isEmpty(mChannel.adImage)) {
            showChannelImage(mChannelImage, mChannel.adImage, true);
        } else if (!TextUtils.isEmpty(mChannel.image) && !TextUtils
                .isEmpty(mChannel.id)) {
            showChannelImage(mChannelImage, mChannel.image, false);
        } else {
            mChannelImage.setmScaleType(ImageView.ScaleType.FIT_XY);
            mChannelImage.setBackgroundResource(
                    R.drawable.channel_item_channel_click);
        }

        // An empty name leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(mChannel.name)) {
            mChannelName.setText(mChannel.name);
        }

        if (!mChannel.unSubscribable) {
            mChannelBook.setVisibility(View.VISIBLE);
            if (ChannelManager.getInstance().isSubscribed(mChannel)) {
                mChannelBook.setSelected(true);
            } else {
                mChannelBook.setSelected(false);
            }
        } else {
            // An unsubscribable channel hides the button. A subscribable channel shows it again
            // above.
            mChannelBook.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing when there is no channel. It also hands the resolved channel to a
     * SearchResultPageActivity host.
     */
    private void checkInfo() {
        if (mChannel == null) {
            return;
        }

        // An empty channelFromId means the card identifies its channel only by name.
        if (TextUtils.isEmpty(mCard.channelFromId)) {
            checkKeywordInfo();
        } else {
            checkChannelInfo();
        }

        if (mContext instanceof SearchResultPageActivity) {
            ((SearchResultPageActivity) mContext).setChannel(mChannel);
        }
    }

    private void checkChannelInfo() {
        String userId = ChannelState.getInstance().userId;
        Channel channel = ChannelManager.getInstance()
                .getChannelById(mCard.channelFromId);
        // A managed channel takes over the card's unshareFlag and unSubscribable before it
        // replaces mChannel, so those flags are written onto the object returned by
        // ChannelManager.
        if (channel != null) {
            channel.unshareFlag = mChannel.unshareFlag;
            channel.unSubscribable = mChannel.unSubscribable;
            mChannel = channel;
        } else {
            // With no managed match, the current channel is filled from the card, and id and
            // fromId both become channelFromId.
            mChannel.id = mChannel.fromId = mCard.channelFromId;
            mChannel.name = mCard.channelName;
            mChannel.image = mCard.channelImage;
            mChannel.type = mCard.channelType;
        }

        // adImage is set only for an AdvertisementCard; otherwise the channel keeps its existing
        // value.
        if (mCard.adCard instanceof AdvertisementCard) {
            AdvertisementCard adCard = (AdvertisementCard) mCard.adCard;
            mChannel.adImage = adCard.getImageUrl();
        }
    }

    private void checkKeywordInfo() {
        // The card's name is set first, so with no match mChannel still carries that name.
        mChannel.name = mCard.channelName;
        String userId = ChannelState.getInstance().userId;
        List<Channel> channelList = ChannelManager.getInstance()
                .getChannels(userId);
        // The first channel whose name equals the card's name is used. With a null list nothing is
        // matched.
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

        if (mCard.adCard instanceof AdvertisementCard) {
            AdvertisementCard adCard = (AdvertisementCard) mCard.adCard;
            mChannel.adImage = adCard.getImageUrl();
        }
    }

    private void showChannelImage(YdNetworkImageView imageView,
            String imagePath, boolean isAd) {
        // A null path loads nothing and leaves the ad tag unchanged.
        if (imagePath == null) {
            return;
        }
        // Ad images show the ad tag unless adNoTag is set on mCard.channel, which is a separate
        // object from mChannel.
        if (isAd) {
            imageView.setImageUrl(imagePath, 7, true);
            if (mAdTag != null) {
                mAdTag.setVisibility(mCard.channel.adNoTag ? View.GONE : View.VISIBLE);
            }
        } else {
            // URLs with this host prefix load the same way as ad images. Other URLs get a custom
            // 640 by 320 size and the other load mode.
            if (imagePath.startsWith("http://s.go2yd.com")
                    || imagePath.startsWith("s.go2yd.com")) {
                imageView.setImageUrl(imagePath, 7, true);
            } else {
                imageView.setCustomizedImageSize(640, 320);
                imageView.setImageUrl(imagePath, 5, false);
            }
        }
    }

}
