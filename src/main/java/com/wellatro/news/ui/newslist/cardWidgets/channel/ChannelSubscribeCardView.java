/*
 * Draws a channel card as a custom view with a thumbnail, a name, a sub-tab line cut to the screen
 * width, a share icon and a subscribe button. The button's selected state mirrors ChannelManager's
 * booked state. initWidget inflates the layout and routes clicks: the share icon opens the share
 * dialog, the rest of the card opens the channel page and logs it, and the button's clicks delete
 * or book. checkChannelInfo runs before each action and in showItemData, and it swaps mChannel for
 * the stored channel with the card's fromId when one exists.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ChannelState;
import unnamed.ChannelManager;
import unnamed.DensityUtils;
import unnamed.RefreshFlagManager;

/**
 * 频道订阅样式控件
 *
 */
public class ChannelSubscribeCardView extends ChannelSubscribeBaseCardView implements YdProgressButton.OnButtonClickListener,
        FeedUiController.ISupportPaddingAdjustment {
    /**
     * Two spaces sit on each side of the bar; the gap's measured width is counted between tabs in
     * setChannelSubTabText.
     */
    private final String mGapSymbol = "  |  ";
    private YdNetworkImageView mChannelImage;
    private YdTextView mChannelName;
    private YdTextView mChannelSubTab;
    private ImageView mChannelShare;
    private YdProgressButton mChannelBook;
    private View mWholeView;
    /**
     * The pixel budget for the sub-tab line and the gap's width are both recomputed on each
     * setChannelSubTabText call.
     */
    private int mChannelSubTabLength;
    private int mGapSymbolLenght;

    public ChannelSubscribeCardView(Context context) {
        super(context);
    }

    public ChannelSubscribeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelSubscribeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChannelSubscribeCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A stored channel found by the card's channelFromId replaces mChannel but keeps the current
     * unshareFlag and unSubscribable. Otherwise mChannel takes its id, fromId, name, image and
     * type from the card, with id equal to fromId. Either way a SearchResultPageActivity host
     * receives the result.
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

        if (mContext instanceof SearchResultPageActivity)
            ((SearchResultPageActivity) mContext).setChannel(mChannel);
    }

    /**
     * Returns the drawn width in pixels, truncated to int, or 0 when the paint or string is null.
     */
    private static int getTextLength(TextView tv, String str) {
        TextPaint paint;
        if ((paint = tv.getPaint()) != null && str != null) {
            return (int) paint.measureText(str);
        }
        return 0;
    }

    private void setChannelSubTabText() {
        // An empty or missing tab list clears the text so no earlier tabs remain.
        if (mCard.channelSubTabs == null || mCard.channelSubTabs.isEmpty()) {
            mChannelSubTab.setText("");
            return;
        }

        //需要做截断处理
        mChannelSubTabLength = DensityUtils.getScreenWidth() - DensityUtils.dp2px(101.0F);
        mGapSymbolLenght = ChannelSubscribeCardView.getTextLength(mChannelSubTab, mGapSymbol);
        String firstTab = mCard.channelSubTabs.get(0);
        StringBuilder resultTabsDisplay = new StringBuilder(firstTab);
        int lenghtUsed = getTextLength(mChannelSubTab, firstTab);
        for (int i = 1; i < mCard.channelSubTabs.size(); i++) {
            String tabName = mCard.channelSubTabs.get(i);
            int nameLength = ChannelSubscribeCardView.getTextLength(mChannelSubTab, tabName);
            if (lenghtUsed + mGapSymbolLenght + nameLength > mChannelSubTabLength) {
                break;
            }
            //渲染tab
            resultTabsDisplay.append(mGapSymbol).append(tabName);
            lenghtUsed = lenghtUsed + mGapSymbolLenght + nameLength;
        }
        mChannelSubTab.setText(resultTabsDisplay.toString());
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.channel_subscribe_card_layout;
    }

    @Override
    public void initWidget() {
        // The layout is inflated before the lookups so each findViewById finds its child.
        FeedUiController.getInstance().inflateLayout(this);
        mChannelImage = findViewById(R.id.channel_card_thumbnail);
        mChannelName = findViewById(R.id.channel_card_title);
        mChannelSubTab = findViewById(R.id.channel_sub_title);
        mChannelShare = findViewById(R.id.channel_card_share);
        mChannelBook = findViewById(R.id.channel_card_subscribe);
        mWholeView = findViewById(R.id.channel_card_root_view);

        mChannelShare.setOnClickListener(this);
        mChannelBook.setOnButtonClickListener(this);
        mWholeView.setOnClickListener(this);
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
        // After a successful book or delete, mChannel is resolved again against ChannelManager's
        // stored channels.
        checkChannelInfo();
    }

    @Override
    public void onClick(View view) {
        if (view == mChannelShare) {
            onShareChannel();
        } else {
            // mChannel is resolved before launching so the router and the log get the stored
            // channel when one exists. The refresh flags are reset first and then tagged with the
            // source search_card_subscribe.
            checkChannelInfo();
            RefreshFlagManager.getInstance().reset();
            RefreshFlagManager.getInstance().setSource("search_card_subscribe");
            // The context must be an Activity for this cast.
            ChannelRouter.launchNormalChannel((Activity) mContext, mChannel, "");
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
        // This runs first so every field below reads the stored channel when one exists.
        checkChannelInfo();
        // The share icon is hidden when sharing is forbidden and shown otherwise, so a recycled
        // view gets the right state.
        if (mChannel.unshareFlag) {
            mChannelShare.setVisibility(View.INVISIBLE);
        } else {
            mChannelShare.setVisibility(View.VISIBLE);
        }
        // 加载频道预览图
        mChannelImage.setImageUrl(mChannel.image, 4, false);
        // An empty name leaves the title text as it was.
        if (!TextUtils.isEmpty(mChannel.name)) {
            mChannelName.setText(mChannel.name);
        }
        setChannelSubTabText();
        if (!mChannel.unSubscribable) {
            mChannelBook.setVisibility(VISIBLE);
            // Selected means booked, so the button's selected click deletes and its unselected
            // click books.
            if (ChannelManager.getInstance().isBooked(mChannel)) {
                mChannelBook.setSelected(true);
            } else {
                mChannelBook.setSelected(false);
            }
        } else {
            //不订阅的时候，隐藏按钮，分享按钮做居右处理
            mChannelBook.setVisibility(GONE);
            // The share icon moves to the right with 20dp top and 15dp right margins only while it
            // is visible.
            if (mChannelShare != null && mChannelShare.getVisibility() == VISIBLE) {
                RelativeLayout.LayoutParams shareLayoutParams = (RelativeLayout.LayoutParams) mChannelShare.getLayoutParams();
                shareLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                shareLayoutParams.setMargins(0, DensityUtils.dp2px(20.0F), DensityUtils.dp2px(15.0F), 0);
            }
        }
    }
}
