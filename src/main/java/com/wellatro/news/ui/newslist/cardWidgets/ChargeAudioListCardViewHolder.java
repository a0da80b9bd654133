/*
 * Adapter view-holder form of the paid-channel column card: binds a ColumnCard with up to three
 * rows and opens the channel when the title bar is tapped. onBindViewHolder stores the card and
 * related data and calls fillData, which runs hideAndShowItem to reset the list container and set
 * itemShowCount. It then binds each shown row through a ChargeListItemViewHolder cached in the
 * row's tag, passing the related data along. The title-bar listener is replaced on each bind and
 * reads mCard at click time.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.ColumnCard;
import com.wellatro.news.ui.newslist.data.ColumnItemCard;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.newslist.viewholder.ChargeListItemViewHolder;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.AnalyticsReporter;
import unnamed.CardViewHolder;
import unnamed.DrawableUtils;
import unnamed.RefreshFlagManager;
import unnamed.SkinManager2;

/**
 * 3 种样式的收费频道卡片
 * category of money channel
 */
public class ChargeAudioListCardViewHolder extends CardViewHolder<ColumnCard, ActionHelperRelatedData> {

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
    private ActionHelperRelatedData relatedData;

    public ChargeAudioListCardViewHolder(ViewGroup parent) {
        // Views are looked up once here, and every later bind reuses them.
        super(parent, 2131558775);
        initWidgets();
    }

    @Override
    public void onBindViewHolder(ColumnCard card, ActionHelperRelatedData relatedData) {
        mCard = card;
        // relatedData is stored before fillData runs, so the rows are bound with this bind's
        // related data.
        this.relatedData = relatedData;
        fillData();
    }

    private void initWidgets() {
        mTextviewColumnName = findViewById(R.id.click_to_more);
        mTitleBar = findViewById(R.id.title_bar);
        mListItem1 = findViewById(R.id.data_list_item_1);
        mListItem2 = findViewById(R.id.data_list_item_2);
        mListItem3 = findViewById(R.id.data_list_item_3);
        mTitleImage = findViewById(R.id.headerImage);
    }

    /**
     * 填写数据
     */
    private void fillData() {
        mTitleImage.setImageDrawable(DrawableUtils.getTintedDrawable(2131231937, SkinManager2.getInstance().getSkinType()));
        // Runs before the loop because the loop bound is the itemShowCount it sets.
        hideAndShowItem();
        for (int i = 0; i < itemShowCount; i++) {
            fillItemData(selectItmWithIndex(i), i);
        }
        mTextviewColumnName.setText(mCard.mBannerName);
        mTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless the holder's context is an Activity that is not
                // finishing.
                Context context = getContext();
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
                Channel channel = new Channel();
                channel.name = mCard.mChannelName;
                channel.fromId = mCard.mFromId;
                channel.id = mCard.mFromId;
                channel.unshareFlag = mCard.mChannelUnshare;

                // The click event needs the context to be a HipuBaseAppCompatActivity for its page
                // id; the channel is opened either way.
                if (getContext() instanceof HipuBaseAppCompatActivity) {
                    int pageEnumId = ((HipuBaseAppCompatActivity) getContext()).getPageEnumId();
                    AnalyticsReporter.reportChannelClick(pageEnumId, cardLogId, channel, mCard, null, null, null);
                }
                ContentValues normalParameters = new ContentValues();
                normalParameters.put("chnId", channel.id);
                normalParameters.put("chnPos", "columnCard");
                ChannelRouter.launchNormalChannel(activity, channel, "");
            }
        });
    }

    private void fillItemData(View v, int index) {
        if (v == null) {
            return;
        }
        ChargeListItemViewHolder holder = (ChargeListItemViewHolder) v.getTag();
        if (holder == null) {
            holder = new ChargeListItemViewHolder(v);
            v.setTag(holder);
        }
        // Only the last shown row draws the bottom divider, e.g. index 2 when three rows show.
        boolean showBottomDivider = index == (itemShowCount - 1);
        // A child list shorter than index hides only the asList container; hideAndShowItem shows
        // it again on the next bind.
        try {
            ColumnItemCard cardData = mCard.getChildren().get(index);
            cardData.channelFromId = mCard.mFromId;
            holder.onBind(cardData, showBottomDivider, relatedData);
        } catch (IndexOutOfBoundsException e) {
            //异常情况
            findViewById(R.id.asList).setVisibility(View.GONE);
        }
    }

    private void hideAndShowItem() {
        // Reset on each bind, since a failed row bind may have hidden the container.
        findViewById(R.id.asList).setVisibility(View.VISIBLE);
        // 1 or 2 children show that many rows and 3 or more show three, e.g. 4 children show rows
        // 1 to 3; 0 hides every row.
        int count = mCard.getChildren().size();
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
    }

    /**
     * Returns the row for index 0 to 2 and null otherwise, which fillItemData ignores.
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
}
