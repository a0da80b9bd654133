/*
 * A view-holder form of the stock index card. The constructor looks up every child view and
 * attaches the click listeners once. Each onBindViewHolder stores the card, fills the three index
 * rows, the update note and the entrance, and then sends a show report. A tap builds a Channel
 * from the chosen row or from the card's fromId, logs the click, and then opens either a preview
 * of a locally built group or the stock channel. Click handling reads mCardData, so it relies on a
 * bind having happened first.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.newslist.data.StockIdxsCard;
import com.wellatro.news.ui.newslist.data.StockIndexItem;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.ChannelState;
import unnamed.EventTracker;
import unnamed.StockIndexBinder;

/**
 * Stock index card view holder
 */
public class StockIndexCardViewHolder extends BaseViewHolder<StockIdxsCard> implements View.OnClickListener {
    /**
     * Replaced on every bind and read by onClick; it holds the card most recently bound to this
     * holder.
     */
    public StockIdxsCard mCardData;
    public TextView name1, name2, name3, value1, value2, value3, rate1, rate2, rate3,
            ratio1, ratio2, ratio3, updateDesc, optionalStockEntrance;
    public LinearLayout index1, index2, index3;
    public View entranceDivider;
    public int cardLogId = 28;

    /**
     * Lookups and listeners are set up once here, not on each bind, so a recycled holder keeps the
     * same views and listeners across cards.
     */
    public StockIndexCardViewHolder(ViewGroup parent) {
        super(parent, 2131560046);
        initWidgets();
    }

    private void initWidgets() {
        name1 = (TextView) findViewById(R.id.name1);
        name2 = (TextView) findViewById(R.id.name2);
        name3 = (TextView) findViewById(R.id.name3);
        value1 = (TextView) findViewById(R.id.value1);
        value2 = (TextView) findViewById(R.id.value2);
        value3 = (TextView) findViewById(R.id.value3);
        rate1 = (TextView) findViewById(R.id.rate1);
        rate2 = (TextView) findViewById(R.id.rate2);
        rate3 = (TextView) findViewById(R.id.rate3);
        ratio1 = (TextView) findViewById(R.id.ratio1);
        ratio2 = (TextView) findViewById(R.id.ratio2);
        ratio3 = (TextView) findViewById(R.id.ratio3);
        index1 = (LinearLayout) findViewById(R.id.index1);
        index2 = (LinearLayout) findViewById(R.id.index2);
        index3 = (LinearLayout) findViewById(R.id.index3);
        updateDesc = (TextView) findViewById(R.id.update_desc);
        optionalStockEntrance = (TextView) findViewById(R.id.optional_stock_entrance);
        entranceDivider = findViewById(R.id.topic_divider);

        index1.setOnClickListener(this);
        index2.setOnClickListener(this);
        index3.setOnClickListener(this);
        optionalStockEntrance.setOnClickListener(this);
    }

    /**
     * Each bind overwrites the card and rewrites the views without clearing them first. A row
     * whose item is null therefore keeps the values from the previous card.
     */
    @Override
    public void onBindViewHolder(StockIdxsCard component) {
        this.mCardData = component;
        showItemData();
    }

    /**
     * Called at the end of every bind, so a holder reports once per bind, including a rebind of
     * the same card. impid is added only when it is non-empty, while itemid and logmeta go in as
     * they are.
     */
    private void reportShow() {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(mCardData.impId)) {
            values.put("impid", mCardData.impId);
        }
        values.put("itemid", ((Card) mCardData).id);
        values.put("logmeta", mCardData.log_meta);
        AnalyticsReporter.report(3032, values);
        EventTracker.track(AppContext.get(), "showStockIdxCard");
    }

    /**
     * There is no null check on mCardData here. items 0 to 2 are read directly, so the array needs
     * at least three entries, and a null entry skips that row.
     */
    private void showItemData() {
        StockIndexItem index = mCardData.items[0];
        if (index != null) {
            StockIndexBinder.bindIndex(name1, value1, rate1, ratio1, index1, index);
        }

        index = mCardData.items[1];
        if (index != null) {
            StockIndexBinder.bindIndex(name2, value2, rate2, ratio2, index2, index);
        }

        index = mCardData.items[2];
        if (index != null) {
            StockIndexBinder.bindIndex(name3, value3, rate3, ratio3, index3, index);
        }

        if (TextUtils.isEmpty(mCardData.updateDesc)) {
            updateDesc.setVisibility(View.GONE);
        } else {
            updateDesc.setVisibility(View.VISIBLE);
            updateDesc.setText(mCardData.updateDesc);
        }

        // The entrance and divider are shown together only when the card has a fromId, which is
        // the id onClick later sends for an entrance tap.
        if (TextUtils.isEmpty(mCardData.fromId)) {
            optionalStockEntrance.setVisibility(View.GONE);
            entranceDivider.setVisibility(View.GONE);
        } else {
            optionalStockEntrance.setVisibility(View.VISIBLE);
            entranceDivider.setVisibility(View.VISIBLE);
        }
        // The report comes last, after every view has been updated for this card.
        reportShow();
    }

    /**
     * A row tap takes fromId, name and type from items 0, 1 or 2. An entrance tap takes only the
     * card's fromId and leaves name and type null.
     */
    @Override
    public void onClick(View v) {
        String channelName = null;
        String channelId = null;
        String channelType = null;
        switch (v.getId()) {
            case R.id.index1: {
                StockIndexItem index = mCardData.items[0];
                if (index != null) {
                    channelId = index.fromId;
                    channelName = index.name;
                    channelType = index.type;
                }
                break;
            }
            case R.id.index2: {
                StockIndexItem index = mCardData.items[1];
                if (index != null) {
                    channelId = index.fromId;
                    channelName = index.name;
                    channelType = index.type;
                }
                break;
            }
            case R.id.index3: {
                StockIndexItem index = mCardData.items[2];
                if (index != null) {
                    channelId = index.fromId;
                    channelName = index.name;
                    channelType = index.type;
                }
                break;
            }
            case R.id.optional_stock_entrance: {
                channelId = mCardData.fromId;
            }
            break;
            default:
                break;
        }

        Channel channel = new Channel();
        channel.name = channelName;
        channel.id = channelId;
        channel.fromId = channelId;
        channel.type = channelType;

        // Nothing happens when both id and name are empty, for example for a row whose slot is
        // null or for an entrance on a card with no fromId.
        if (!TextUtils.isEmpty(channelId) || !TextUtils.isEmpty(channelName)) {
            if (v.getId() == R.id.optional_stock_entrance && Channel.isOptionalStockChannel(channel)) {
                if (mCardData != null) {
                    // Gets the page id by casting getContext() to HipuBaseAppCompatActivity, so
                    // the holder must be shown inside such an activity.
                    AnalyticsReporter.reportClick(((HipuBaseAppCompatActivity) getContext()).getPageEnumId(), 28, mCardData.pageId,
                            channel, ChannelState.get().scaleTypes, ChannelState.get().presenter, mCardData.impId);
                }

                // Builds a group with the FROMID_FAKE id, the group_fake grouptype and a fixed
                // name, and opens it through AppPreviewActivity instead of a channel page.
                Group group = new Group();
                group.fromId = group.id = Group.FROMID_FAKE;
                group.grouptype = "group_fake";
                group.name = "行情中心";
                group.type = "group";
                AppPreviewActivity.launchActivity(getContext(), group);
            } else {
                if (mCardData != null) {
                    AnalyticsReporter.reportClick(((HipuBaseAppCompatActivity) getContext()).getPageEnumId(), 28, mCardData.pageId,
                            channel, ChannelState.get().scaleTypes, ChannelState.get().presenter, mCardData.impId);
                }
                // Opens the tapped channel; this cast requires getContext() to be an Activity.
                ChannelRouter.launchStockChannel((Activity) getContext(), channel, false);
            }
        }
    }
}
