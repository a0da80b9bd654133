/*
 * Handles clicks on a column card: a header tap opens the column's channel, and an item tap opens
 * that child in NewsActivity. The card is held in mColumnCard. The four-argument constructor sets
 * it only when the passed card is a ColumnCard, and setColumnCard can set it later. While it is
 * null, getColumnItems returns an empty list, so every item click is ignored.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.ColumnCard;
import com.wellatro.news.ui.newslist.data.ColumnItemCard;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.util.ArrayList;

import unnamed.EventTracker;
import unnamed.RefreshFlagManager;
import unnamed.AnalyticsReporter;
import unnamed.PageStatManager;
import unnamed.StringUtil;

public class ColumnCardViewHelper extends NewsBaseCardViewHelper<ColumnCard> {

    private ColumnCard mColumnCard;

    public ColumnCardViewHelper(){}

    public static ColumnCardViewHelper createFrom(){
        return new ColumnCardViewHelper();
    }

    public ColumnCardViewHelper(INewsAdapter adapter, Context context, RefreshData refreshData, Card card){
        super(adapter,context,refreshData);
        // Any other card type leaves mColumnCard null.
        if(card instanceof ColumnCard){
            mColumnCard = (ColumnCard) card;
        }
    }

    public void clickHeader() {
        if (context == null)
            return;
        // Proceeds only when the context is an Activity that is not finishing.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing())
            return;

        RefreshFlagManager.getInstance().addChannel("channel_finance_fm");
        // Flags channel_finance_fm for refresh and persists that flag before the channel opens.
        RefreshFlagManager.getInstance().save();

        Channel channel = new Channel();
        channel.name = mColumnCard.mChannelName;
        // Chained assignment: id and fromId both take the column's mFromId.
        channel.id = channel.fromId = mColumnCard.mFromId;
        channel.unshareFlag = mColumnCard.mChannelUnshare;

        if (context instanceof HipuBaseAppCompatActivity) {
            // The channel click is reported only when the context is a HipuBaseAppCompatActivity,
            // which also supplies the page id.
            AnalyticsReporter.reportChannelClick(((HipuBaseAppCompatActivity) context).getPageEnumId(), 50, channel,  mColumnCard, null, null, null);
        }

        ContentValues values = new ContentValues();
        values.put("chnId", channel.id);
        values.put("chnPos", "columnCard");
        ChannelRouter.launchNormalChannel((Activity) context, channel, "");
    }

    public void clickItemDoc(int position) {
        // Bounds check against the current children; for example, with 3 items, position 3 or -1
        // returns without action.
        if (position < 0 || position >= getColumnItems().size())
            return;

        ColumnItemCard item = getColumnItems().get(position);
        // Null items and items with an empty id are skipped.
        if (item == null || StringUtil.isEmpty(item.id))
            return;

        ContentValues values = new ContentValues();

        values.put("docId", item.id);
        EventTracker.onEvent(context, "clickColumnCard");
        // The statistic records both the parent column card and the child item under the refresh's
        // uniqueId.
        PageStatManager.getInstance().onChildDocOpened(refreshData.uniqueId, mColumnCard, item);

        // Navigate to news activity.
        Intent intent = new Intent(context, NewsActivity.class);
        // Source type is fixed at 1 here rather than taken from refreshData.
        intent.putExtra("source_type", 1);
        intent.putExtra("newsData", item);
        context.startActivity(intent);
    }

    public ArrayList<ColumnItemCard> getColumnItems() {
        // A fresh empty list is returned when no card is set, so callers can size and index it
        // without a null check.
        if (mColumnCard == null)
            return new ArrayList<ColumnItemCard>();
        return mColumnCard.getChildren();
    }

    public void setColumnCard(ColumnCard s) {
        mColumnCard = s;
    }
}
