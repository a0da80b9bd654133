/*
 * Custom-view form of the keyword subscribe card: it inflates its layout through FeedUiController,
 * binds a title, share icon, subscribe button and whole-row view, and redraws them from mChannel
 * in showItemData. Before drawing and before each subscribe or unsubscribe, checkChannelInfo swaps
 * mChannel for the matching channel of the current group, so the button state and the actions use
 * that shared object. The button's progress follows the onActionStart, onActionSuccess and
 * onActionFail callbacks, and success runs the swap again.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import com.wellatro.news.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.DensityUtils;

/**
 * 描红搜索过来的频道卡片
 */
public class KeywordSubscribeCardView extends ChannelSubscribeBaseCardView
        implements YdProgressButton.OnButtonClickListener, FeedUiController.ISupportLayoutReplacement {

    private YdTextView mChannelName;
    private ImageView mChannelShare;
    private YdProgressButton mChannelBook;
    private View mWholeView;

    public KeywordSubscribeCardView(Context context) {
        super(context);
    }

    public KeywordSubscribeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeywordSubscribeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KeywordSubscribeCardView(Context context, AttributeSet attrs, int defStyleAttr,
                                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 用当前分组中同名的频道替换mChannel并保留其标记，再同步给搜索结果页
     */
    private void checkChannelInfo() {
        // Without a bound channel there is nothing to match or publish.
        if (mChannel == null) {
            return;
        }

        // The card's name overrides the channel's, since the matching below is by name only.
        mChannel.name = mCard.channelName;

        String channelId = ChannelState.getInstance().groupId;
        List<Channel> channels = ChannelManager.getInstance().getChannels(channelId);
        if (channels != null) {
            // The first name match wins. Flags are copied onto the group's channel before the
            // swap, so the card's share and subscribe restrictions survive: a card channel named A
            // with unshareFlag true makes the group's A unshareable, and mChannel then points to
            // it. With no match or a null list, mChannel stays the card's own object.
            for (Channel channel : channels) {
                if (TextUtils.equals(channel.name, mChannel.name)) {
                    channel.unshareFlag = mChannel.unshareFlag;
                    channel.unSubscribable = mChannel.unSubscribable;
                    mChannel = channel;
                    break;
                }
            }
        }
        // Only a search result page receives the resolved channel; in other hosts the swap stays
        // local to this view.
        if (mContext instanceof SearchResultPageActivity) {
            ((SearchResultPageActivity) mContext).setChannel(mChannel);
        }
    }

    @Override
    public void initWidget() {
        // The layout must be inflated here, before the lookups below, or they would return null.
        FeedUiController.getInstance().inflateLayout(this);
        mChannelName = findViewById(R.id.channel_title);
        mChannelShare = findViewById(R.id.channel_share);
        mChannelBook = findViewById(R.id.channel_book);
        mWholeView = findViewById(R.id.rl_channel_view);
        // Share and whole-row clicks go to onClick, while the subscribe button reports through the
        // selected and unselected callbacks.
        mChannelShare.setOnClickListener(this);
        mChannelBook.setOnButtonClickListener(this);
        mWholeView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_subscribe_channel;
    }

    @Override
    public void onActionFail() {
        mChannelBook.stopLoadingOnFail();
    }

    @Override
    public void onActionStart() {
        mChannelBook.startLoading();
    }

    @Override
    public void onActionSuccess() {
        mChannelBook.stopLoadingOnSuccess();
        // After a successful subscribe or delete, the channel is resolved again so that mChannel
        // reflects the group's current list.
        checkChannelInfo();
    }

    @Override
    public void onClick(View view) {
        if (view == mChannelShare) {
            this.onShareChannel();
        }
    }

    /**
     * A selected button means subscribed, so a click removes the channel; it is resolved first so
     * the delete targets the group's instance.
     */
    @Override
    public void onClickInSelectedState(View view) {
        checkChannelInfo();
        this.onDeleteChannel(view);
    }

    @Override
    public void onClickInUnSelectedState(View view) {
        checkChannelInfo();
        this.onBookChannel(view);
    }

    @Override
    public void showItemData() {
        if (mChannel == null) {
            return;
        }

        checkChannelInfo();

        // Share is hidden for an unshareable channel and shown again otherwise, since the view may
        // be recycled.
        if (mChannel.unshareFlag) {
            mChannelShare.setVisibility(INVISIBLE);
        } else {
            mChannelShare.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(mChannel.name)) {
            mChannelName.setText(mChannel.name);
        }
        if (!mChannel.unSubscribable) {
            mChannelBook.setVisibility(VISIBLE);
            if (ChannelManager.getInstance().isSubscribed(mChannel)) {
                mChannelBook.setSelected(true);
            } else {
                mChannelBook.setSelected(false);
            }
        } else {
            mChannelBook.setVisibility(GONE);
            // With the button gone, a visible share icon is pinned to the right edge, vertically
            // centred, with a 15dp right margin, to take the button's place.
            if (mChannelShare != null && mChannelShare.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mChannelShare.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.setMargins(0, 0, DensityUtils.dp2px(15.0F), 0);
            }
        }
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_subscribe_channel_keyword_new_style;
    }
}
