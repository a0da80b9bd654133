/*
 * Handles taps in the boiling-list card by turning an adapter position into a card and opening the
 * video list. The view holder injects the current card and horizontal adapter on each bind;
 * launchVine returns without action until the adapter has been set. A negative position stands for
 * the "more" entry and is mapped to the adapter's second-to-last slot. The tap is logged with the
 * page statistics manager before the video screen opens.
 */
package com.wellatro.news.ui.newslist.cardWidgets.boilinglist;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.BoilingListCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newthememode.ThemeItemData;

import unnamed.PageStatManager;
import unnamed.ThemeSpecialHorizontalScrollAdapter;

public class BoilingListActionHelper extends BaseCardViewActionHelper<BoilingListCard> {
    /**
     * This is the card currently bound by the view holder; its content list is passed to the video
     * screen.
     */
    private BoilingListCard mThemeSpecialTopicCard;
    /**
     * Without this adapter no position can be resolved, so launchVine returns early.
     */
    private ThemeSpecialHorizontalScrollAdapter mThemeSpecialHorizontalScrollAdapter;

    public BoilingListActionHelper(INewsAdapter newsAdapter, Context context, RefreshData refreshData) {
        super(newsAdapter, context, refreshData);
    }

    public BoilingListActionHelper() {
    }

    /**
     * The holder uses this no-argument factory; the adapter, context and refresh data come later
     * through the base class.
     */
    public static BoilingListActionHelper createFrom() {
        return new BoilingListActionHelper();
    }

    public void launchVine(Context context, int _position) {
        if (mThemeSpecialHorizontalScrollAdapter == null) {
            return;
        }
        int position = _position;
        boolean flag = false;
        if (position < 0) {
            // With 8 adapter items, a negative position gives index 6, the second-to-last slot.
            position = mThemeSpecialHorizontalScrollAdapter.getItemCount() - 2;
            flag = true;
        }
        ThemeItemData cardViewData = mThemeSpecialHorizontalScrollAdapter.getItemData(position);
        // An index with no item data ends the tap with no report and no navigation.
        if (cardViewData == null) {
            return;
        }
        Card item = cardViewData.card;

        // The tap is recorded with the refresh's unique id before the Activity check, so it is
        // counted even when no screen can be opened.
        PageStatManager.getInstance().onItemClick(refreshData.uniqueId, mThemeSpecialTopicCard, item);
        if (context instanceof Activity) {
            String fromChannelId = item.id;
            if (flag) {
                // 负数位置表示点击更多，fromChannelId为more
                fromChannelId = "more";
            }
            // The card's content list is passed as both list arguments; the id of the tapped card,
            // or "more", is passed as the source channel.
            NavibarHomeActivity.launchToBoilVideo((Activity) context, mThemeSpecialTopicCard.contentList, mThemeSpecialTopicCard.contentList, true, fromChannelId);
        }
    }


    public void setBoilingListCard(BoilingListCard boilingListCard) {
        this.mThemeSpecialTopicCard = boilingListCard;
    }

    public void setThemeSpecialHorizontalScrollAdapter(ThemeSpecialHorizontalScrollAdapter adapter) {
        this.mThemeSpecialHorizontalScrollAdapter = adapter;
    }
}
