/*
 * RecyclerView holder version of the keyword subscribe card. It keeps the same binding and
 * channel-resolution logic as the custom view, but it inflates a fixed layout in its constructor
 * and reads its context from getContext. Views are looked up once and held in final fields.
 * showItemData redraws them from mChannel, and checkChannelInfo resolves mChannel to the current
 * group's channel of the same name before drawing, before clicks and after a successful action.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import com.wellatro.news.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.DensityUtils;

public class KeywordSubscribeCardViewHolder extends ChannelSubscribeBaseCardViewHolder {

    private final YdTextView mChannelName;
    private final ImageView mChannelShare;
    private final YdProgressButton mChannelBook;
    private final View mWholeView;

    public KeywordSubscribeCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_subscribe_channel_keyword_new_style);
        mChannelName = (YdTextView) findViewById(R.id.channel_title);
        mChannelShare = (ImageView) findViewById(R.id.channel_share);
        mChannelBook = (YdProgressButton) findViewById(R.id.channel_book);
        mWholeView = findViewById(R.id.rl_channel_view);

        mChannelShare.setOnClickListener(this);
        mChannelBook.setOnButtonClickListener(this);
        mWholeView.setOnClickListener(this);
    }

    /**
     * 用当前分组中同名的频道替换mChannel并保留其标记，再同步给搜索结果页
     */
    private void checkChannelInfo() {
        // An unbound holder skips resolution; showItemData also returns early in that case.
        if (mChannel == null) {
            return;
        }
        mChannel.name = mCard.channelName;

        String channelId = ChannelState.getInstance().groupId;
        List<Channel> channels = ChannelManager.getInstance().getChannels(channelId);
        if (channels != null) {
            // Matching is by name against the card's channelName. The flags are carried over
            // before mChannel is replaced, and with no match the holder keeps its own channel
            // object.
            for (Channel channel : channels) {
                if (TextUtils.equals(channel.name, mChannel.name)) {
                    channel.unshareFlag = mChannel.unshareFlag;
                    channel.unSubscribable = mChannel.unSubscribable;
                    mChannel = channel;
                    break;
                }
            }
        }
        // Other hosts do not receive the resolved channel.
        if (getContext() instanceof SearchResultPageActivity) {
            ((SearchResultPageActivity) getContext()).setChannel(mChannel);
        }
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
        // Resolving again after success means later clicks and isSubscribed checks use the group's
        // instance.
        checkChannelInfo();
    }

    @Override
    public void onClick(View view) {
        if (view == mChannelShare) {
            this.onShareChannel();
        }
    }

    @Override
    public void onClickInSelectedState(View view) {
        checkChannelInfo();
        this.onDeleteChannel(view);
    }

    /**
     * Unselected means not subscribed, so the click subscribes the resolved channel.
     */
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

        // INVISIBLE keeps the icon's space; a reused holder shows it again for a shareable channel.
        if (mChannel.unshareFlag) {
            mChannelShare.setVisibility(View.INVISIBLE);
        } else {
            mChannelShare.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mChannel.name)) {
            mChannelName.setText(mChannel.name);
        }
        // The selected state is reset on every bind because a recycled holder may still carry the
        // previous card's state.
        if (!mChannel.unSubscribable) {
            mChannelBook.setVisibility(View.VISIBLE);
            if (ChannelManager.getInstance().isSubscribed(mChannel)) {
                mChannelBook.setSelected(true);
            } else {
                mChannelBook.setSelected(false);
            }
        } else {
            mChannelBook.setVisibility(View.GONE);
            // Only a visible share icon is moved; an INVISIBLE icon for an unshareable channel
            // keeps its layout params.
            if (mChannelShare != null && mChannelShare.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mChannelShare.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.setMargins(0, 0, DensityUtils.dp2px(15.0F), 0);
            }
        }
    }
}
