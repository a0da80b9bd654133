/*
 * Displays one wemedia entry from a search result as a tappable row. setItemData stores a
 * SearchResultWeMediaCard and its weMediaChannel, and showItemData fills the avatar, plus-V badge
 * and name from them. A tap on the inner item view resets the refresh flag and marks it, opens the
 * wemedia's profile feed and submits a report event. The click path reads mCard, so setItemData
 * must have stored a card before the row can be tapped. adjustCardViewPadding lets the feed
 * controller match this row's horizontal insets to other cards.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bun.miitmdid.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.SearchResultWeMediaCard;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.FocusCardSwitch;
import unnamed.RefreshFlagManager;
import unnamed.ReportEvent;

public class SearchResultWeMediaCardView extends YdRelativeLayout implements View.OnClickListener, FeedUiController.ISupportPaddingAdjustment {
    private View mWholeView;
    private YdNetworkImageView mWeMediaImg;
    private ImageView mPlusVIcon;
    private YdTextView mWeMediaName;
    private SearchResultWeMediaCard mCard;
    private Context mContext;
    private Channel mWeMediaChannel;

    public SearchResultWeMediaCardView(Context context) {
        this(context, null);
    }

    public SearchResultWeMediaCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchResultWeMediaCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflates the layout with this view as its parent, so the lookups below search the inflated
     * children. The click listener goes on the inner item view, not on this layout.
     */
    private void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_search_result_wemedia_card, this);
        mContext = context;
        mWeMediaImg = findViewById(R.id.image);
        mPlusVIcon = findViewById(R.id.v_icon);
        mWeMediaName = findViewById(R.id.tv_name);
        mWholeView = findViewById(R.id.search_card_item_view);
        mWholeView.setOnClickListener(this);
    }

    /**
     * Reads mWeMediaChannel directly, so it relies on setItemData having returned early when the
     * channel is null. The avatar uses a corner radius of 4.
     */
    private void showItemData() {
        showNetWorkImage(mWeMediaImg, mCard.weMediaImgUrl, 4);
        // The badge view comes from the layout and is checked for null before use.
        if (mPlusVIcon != null) {
            mPlusVIcon.setImageResource(FocusCardSwitch.getPlusVIconRes(mWeMediaChannel.wemediaVPlus));
        }
        mWeMediaName.setText(mCard.weMediaName);
    }

    private void showNetWorkImage(YdNetworkImageView imageView, String url, int roundPixel) {
        imageView.setVisibility(View.VISIBLE);
        if (FocusCardSwitch.shouldLoadImage() && !TextUtils.isEmpty(url)) {
            if (url.startsWith("http:")) {
                imageView.setImageUrl(url, roundPixel, true);
            } else {
                imageView.setImageUrl(url, roundPixel, false);
            }
        } else {
            imageView.setDefaultImageResId(R.drawable.ic_defaultpic_night);
        }
        // The background is made transparent on both branches.
        imageView.setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void adjustCardViewPadding() {
        // applyCardPadding returns a dimension resource id, which is converted to pixels. Only the
        // left padding is replaced, and the content view gets the same value as its right margin,
        // so both horizontal insets match.
        int paddingSize = FeedUiController.getInstance().applyCardPadding();
        int padding = getResources().getDimensionPixelOffset(paddingSize);
        setPadding(padding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        // The content view's parent must be a RelativeLayout, or this cast throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.findViewById(R.id.content).getLayoutParams();
        layoutParams.rightMargin = padding;
        this.findViewById(R.id.content).setLayoutParams(layoutParams);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_search_result_wemedia_card;
    }

    /**
     * The profile feed opens only when the card carries a channel, but the report event is
     * submitted either way. The reported channel id stays empty when ChannelManager has no channel
     * for channelFromId.
     */
    public void launchToWemediaChannel() {
        if (mCard.weMediaChannel != null) {
            ProfileFeedActivityV2.launchActivity(getContext(), mCard.weMediaChannel.fromId);
        }

        String impId = ChannelState.getInstance().scaleTypes;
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

    @Override
    public void onClick(View v) {
        // The refresh flag is reset and then marked with this card's key, both before navigation
        // starts.
        RefreshFlagManager.getInstance().reset();
        RefreshFlagManager.getInstance().markDirty("search_card_wemedia");
        launchToWemediaChannel();
    }

    public void setItemData(@NonNull Card card) {
        // A card of another type skips the assignment and the null check, so the card stored
        // earlier is shown again. A wemedia card without weMediaChannel returns before anything is
        // displayed.
        if (card instanceof SearchResultWeMediaCard) {
            mCard = (SearchResultWeMediaCard) card;
            mWeMediaChannel = mCard.weMediaChannel;
            if (mWeMediaChannel == null) {
                return;
            }
        }
        showItemData();
    }
}
