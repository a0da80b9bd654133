/*
 * Binds a channel card inside a list view holder; the views are looked up once in the constructor.
 * showItemData fills the thumbnail, name, sub-tabs, share icon and subscribe button. Clicks follow
 * the base holder's flow: the share icon opens the share dialog, the card body opens the channel
 * page with a launch log, and the button's selected or unselected click deletes or books.
 * checkChannelInfo runs before each action and after success, and it swaps mChannel for
 * ChannelManager's stored channel with the card's fromId when one exists.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.app.Activity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ChannelState;
import unnamed.ChannelManager;
import unnamed.DensityUtils;
import unnamed.RefreshFlagManager;

/**
 * 频道订阅样式控件ViewHolder
 * 使用频道订阅控件的样例
 *
 * @see ChannelSubscribeBaseCardViewHolder
 */
public class ChannelSubscribeCardViewHolder extends ChannelSubscribeBaseCardViewHolder {
    /**
     * One space sits on each side of the bar; it is drawn in padding_fill_color while the tabs
     * keep the text color.
     */
    private final String mGapSymbol = " | ";
    private final YdNetworkImageView mChannelImage;
    private final YdTextView mChannelName;
    private final YdTextView mChannelSubTab;
    private final ImageView mChannelShare;
    private final YdProgressButton mChannelBook;
    private final View mWholeView;
    private int mChannelSubTabLength;
    private int mGapSymbolLenght;


    /**
     * The share icon and card root report to onClick, and the progress button reports to the
     * selected and unselected click methods.
     */
    public ChannelSubscribeCardViewHolder(ViewGroup parentView) {
        super(parentView, R.layout.channel_subscribe_card_layout);
        mChannelImage = (YdNetworkImageView) findViewById(R.id.channel_card_thumbnail);
        mChannelName = (YdTextView) findViewById(R.id.channel_card_title);
        mChannelSubTab = (YdTextView) findViewById(R.id.channel_sub_title);
        mChannelShare = (ImageView) findViewById(R.id.channel_card_share);
        mChannelBook = (YdProgressButton) findViewById(R.id.channel_card_subscribe);
        mWholeView = findViewById(R.id.channel_card_root_view);

        mChannelShare.setOnClickListener(this);
        mChannelBook.setOnButtonClickListener(this);
        mWholeView.setOnClickListener(this);
    }

    /**
     * A stored channel takes the bound channel's unshareFlag and unSubscribable and then replaces
     * it. Without one, the bound channel is filled from the card's fromId, name, image and type. A
     * SearchResultPageActivity host receives the result.
     */
    private void checkChannelInfo() {
        if (mChannel == null) {
            return;
        }
        String collectionChannelId = ChannelState.getInstance().channelFromId;
        Channel channel = ChannelManager.getInstance().getChannelByFromId(mCard.channelFromId);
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

        if (getContext() instanceof SearchResultPageActivity)
            ((SearchResultPageActivity) getContext()).setChannel(mChannel);
    }

    /**
     * Gives the width in pixels from the view's paint, cast to int, or 0 for a null paint or
     * string.
     */
    private static int getTextLength(TextView tv, String str) {
        TextPaint paint;
        if ((paint = tv.getPaint()) != null && str != null) {
            return (int) paint.measureText(str);
        }
        return 0;
    }

    private void setChannelSubTabText() {
        if (mCard.channelSubTabs == null || mCard.channelSubTabs.isEmpty()) {
            mChannelSubTab.setText("");
            return;
        }

        //需要做截断处理
        mChannelSubTabLength = DensityUtils.getScreenWidth() - DensityUtils.dp2px(101.0F);
        mGapSymbolLenght = ChannelSubscribeCardViewHolder.getTextLength(mChannelSubTab, mGapSymbol);
        String firstTab = mCard.channelSubTabs.get(0);
        SpannableStringBuilder resultTabsDisplay = new SpannableStringBuilder(firstTab);
        int lenghtUsed = getTextLength(mChannelSubTab, firstTab);
        for (int i = 1; i < mCard.channelSubTabs.size(); i++) {
            String tabName = mCard.channelSubTabs.get(i);
            int nameLength = ChannelSubscribeCardViewHolder.getTextLength(mChannelSubTab, tabName);
            if (lenghtUsed + mGapSymbolLenght + nameLength > mChannelSubTabLength) {
                break;
            }
            //渲染tab
            SpannableString span = new SpannableString(mGapSymbol);
            // Each gap gets its own span; SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading
            // to the tab text appended right after it.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.padding_fill_color));
            span.setSpan(foregroundColorSpan, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            resultTabsDisplay.append(span).append(tabName);
            lenghtUsed = lenghtUsed + mGapSymbolLenght + nameLength;
        }
        mChannelSubTab.setText(resultTabsDisplay);
    }

    @Override
    public void onActionFail() {
        mChannelBook.showFailed();
    }

    @Override
    public void onActionStart() {
        mChannelBook.showLoading();
    }

    @Override
    public void onActionSuccess() {
        mChannelBook.showSuccess();
        // mChannel is resolved again after the action so later clicks and binds use
        // ChannelManager's stored channel.
        checkChannelInfo();
    }

    @Override
    public void onClick(View view) {
        if (view == mChannelShare) {
            onShareChannel();
        } else {
            // The card body resolves the channel, resets the refresh flags, tags them
            // search_card_subscribe and opens the channel page. getContext() must be an Activity.
            checkChannelInfo();
            RefreshFlagManager.getInstance().reset();
            RefreshFlagManager.getInstance().setSource("search_card_subscribe");
            ChannelRouter.launchNormalChannel((Activity) getContext(), mChannel, "");
            sendLaunchToChannelLog();
        }
    }

    @Override
    public void onClickInSelectedState(View view) {
        checkChannelInfo();
        onDeleteChannel(view);
    }

    @Override
    public void onClickInUnSelectedState(View view) {
        checkChannelInfo();
        onBookChannel(view);
    }

    @Override
    public void showItemData() {
        if (mChannel == null) {
            return;
        }
        // This runs before any view is filled, so the fields below come from the stored channel
        // when one exists.
        checkChannelInfo();
        // INVISIBLE keeps the icon's space in the layout; a rebind to a shareable channel shows it.
        if (mChannel.unshareFlag) {
            mChannelShare.setVisibility(View.INVISIBLE);
        } else {
            mChannelShare.setVisibility(View.VISIBLE);
        }
        // 加载频道预览图
        mChannelImage.setImageUrl(mChannel.image, 4, false);
        if (!TextUtils.isEmpty(mChannel.name)) {
            mChannelName.setText(mChannel.name);
        }
        setChannelSubTabText();
        if (!mChannel.unSubscribable) {
            // The button is made visible again because this holder may earlier have hidden it for
            // an unsubscribable channel. Its selected state then mirrors the booked state.
            mChannelBook.setVisibility(View.VISIBLE);
            if (ChannelManager.getInstance().isBooked(mChannel)) {
                mChannelBook.setSelected(true);
            } else {
                mChannelBook.setSelected(false);
            }
        } else {
            //不订阅的时候，隐藏按钮，分享按钮做居右处理
            mChannelBook.setVisibility(View.GONE);
            // The share icon moves right with 20dp top and 15dp right margins only when it is
            // visible; an invisible icon keeps its place.
            if (mChannelShare != null && mChannelShare.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams shareLayoutParams = (RelativeLayout.LayoutParams) mChannelShare.getLayoutParams();
                shareLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                shareLayoutParams.setMargins(0, DensityUtils.dp2px(20.0F), DensityUtils.dp2px(15.0F), 0);
            }
        }
    }
}
