/*
 * Renders a paid-channel column card as a title bar plus up to three list rows, and opens the
 * channel when the title bar is tapped. setItemData stores the card and calls fillData, which
 * first runs hideAndShowItem to set itemShowCount and row visibility, then binds each shown row
 * through a ChargeListItemViewHolder cached in the row's tag. itemShowCount is shared state: the
 * fill loop and the bottom-divider choice both read the value set in that bind. The title-bar
 * listener is replaced on each fill and reads mCard when clicked, so it acts on the latest bound
 * card.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.ColumnCard;
import com.wellatro.news.ui.newslist.data.ColumnItemCard;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.newslist.viewholder.ChargeListItemViewHolder;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.AnalyticsReporter;
import unnamed.DrawableUtils;
import unnamed.FontSizeManager;
import unnamed.PageEnumProvider;
import unnamed.RefreshFlagManager;
import unnamed.SkinManager2;

/**
 * 3 种样式的收费频道卡片
 * category of money channel
 */
public class ChargeAudioListCardView extends NewsBaseCardView implements FeedUiController.ISupportPaddingAdjustment {

    /**
     * Card log id passed to the channel-click analytics event.
     */
    public int cardLogId = 50;

    private ColumnCard mCard;

    private TextView mTextviewColumnName;
    private YdRelativeLayout mListItem1, mListItem2, mListItem3;
    private View mTitleBar;
    private int itemShowCount;//记录当前展示的item个数
    private ImageView mTitleImage;
    private Context mContext;

    /**
     * The delegated two-argument constructor already runs initWidgets.
     */
    public ChargeAudioListCardView(Context context) {
        this(context, (AttributeSet) null);
        mContext = context;
    }

    public ChargeAudioListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initWidgets();
    }

    public ChargeAudioListCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initWidgets();
    }

    @Override
    public int getLayoutResId() {
        return 2131558775;
    }

    @Override
    public void initWidgets() {
        if (mbViewInited) {
            return;
        }
        mbViewInited = true;
        mTextviewColumnName = findViewById(R.id.click_to_more);
        mTextviewColumnName.setTextSize(FontSizeManager.getScaledFontSize(13.0f));
        mTitleBar = findViewById(R.id.title_bar);
        mListItem1 = findViewById(R.id.data_list_item_1);
        mListItem2 = findViewById(R.id.data_list_item_2);
        mListItem3 = findViewById(R.id.data_list_item_3);
        mTitleImage = findViewById(R.id.headerImage);
    }

    /**
     * The card must be a ColumnCard or the cast throws; the initWidgets call here returns at once
     * after the first run.
     */
    public void setItemData(Card card) {
        mCard = (ColumnCard) card;
        initWidgets();
        fillData();
    }

    /**
     * 填写数据
     */
    private void fillData() {
        mTitleImage.setImageDrawable(DrawableUtils.getTintedDrawable(2131231937, SkinManager2.getInstance().getSkinType()));
        // Must run before the loop, since it sets itemShowCount for this bind.
        hideAndShowItem();
        for (int i = 0; i < itemShowCount; i++) {
            fillItemData(selectItmWithIndex(i), i);
        }
        mTextviewColumnName.setText(mCard.mBannerName);
        mTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mActivity comes from the base view; nothing happens unless it is an Activity
                // that is not finishing.
                Context context = mActivity;
                if (context == null) {
                    return;
                }
                Activity activity;
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    if (activity.isFinishing()) {
                        return;
                    }
                } else {
                    return;
                }
                RefreshFlagManager.getInstance().setFlag("channel_pay_fm");
                RefreshFlagManager.getInstance().clearFlag();
                // Both id and fromId of the new channel take the card's mFromId.
                Channel channel = new Channel();
                channel.name = mCard.mChannelName;
                channel.fromId = mCard.mFromId;
                channel.id = mCard.mFromId;
                channel.unshareFlag = mCard.mChannelUnshare;

                // The click event is sent only when the context given at construction is a
                // HipuBaseAppCompatActivity; the channel is opened either way.
                if (mContext != null && mContext instanceof HipuBaseAppCompatActivity) {
                    int pageEnumId = ((PageEnumProvider) mContext).getPageEnumId();
                    AnalyticsReporter.reportChannelClick(pageEnumId, cardLogId, channel, mCard, null, null, null);
                }
                ContentValues normalParameters = new ContentValues();
                normalParameters.put("chnId", channel.id);
                normalParameters.put("chnPos", "columnCard");
                ChannelRouter.launchNormalChannel(activity, channel, "");
            }
        });
    }

    /**
     * Reuses the row holder stored in the view's tag, creating and storing one on first use.
     */
    private void fillItemData(View v, int index) {
        if (v == null) {
            return;
        }
        ChargeListItemViewHolder holder = (ChargeListItemViewHolder) v.getTag();
        if (holder == null) {
            holder = new ChargeListItemViewHolder(v);
            v.setTag(holder);
        }
        // Only the last shown row gets the bottom divider, e.g. with two rows only index 1.
        boolean showBottomDivider = index == (itemShowCount - 1);
        // If the child list is shorter than index, the whole card view is hidden; the next
        // hideAndShowItem with a non-null card makes it visible again.
        try {
            ColumnItemCard cardData = mCard.getChildren().get(index);
            // Each child is given the parent card's mFromId before binding.
            cardData.channelFromId = mCard.mFromId;
            holder.onBind(cardData, showBottomDivider, null);
        } catch (IndexOutOfBoundsException e) {
            //异常情况
            setVisibility(View.GONE);
        }
    }

    /**
     * Maps the child count to shown rows: 1 or 2 show that many, 3 or more show three (e.g. 5
     * children show three rows), and 0 hides every row while leaving the card visible. A null card
     * hides the whole view and leaves itemShowCount unchanged.
     */
    private void hideAndShowItem() {
        ComplexListCard card = mCard;
        if (card != null) {
            setVisibility(View.VISIBLE);
            int count = card.getChildren().size();
            //要展示的items个数
            if (count == 1) {
                itemShowCount = 1;
                mListItem1.setVisibility(View.VISIBLE);
                mListItem2.setVisibility(View.GONE);
                mListItem3.setVisibility(View.GONE);
            } else if (count == 2) {
                itemShowCount = 2;
                mListItem1.setVisibility(View.VISIBLE);
                mListItem2.setVisibility(View.VISIBLE);
                mListItem3.setVisibility(View.GONE);
            } else if (count >= 3) {
                itemShowCount = 3;
                mListItem1.setVisibility(View.VISIBLE);
                mListItem2.setVisibility(View.VISIBLE);
                mListItem3.setVisibility(View.VISIBLE);
            } else {
                //异常情况
                itemShowCount = 0;
                mListItem1.setVisibility(View.GONE);
                mListItem2.setVisibility(View.GONE);
                mListItem3.setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Returns the row view for index 0 to 2 and null for any other index, which fillItemData
     * ignores.
     */
    private View selectItmWithIndex(int index) {
        View v = null;
        switch (index) {
            case 0:
                v = mListItem1;
                break;
            case 1:
                v = mListItem2;
                break;
            case 2:
                v = mListItem3;
                break;
        }
        return v;
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }
}
