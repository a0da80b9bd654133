/*
 * Handles taps and impressions on a stock-index card: opening a stock channel for the whole card
 * or for one index item, removing a row as disliked, and reporting that the card was shown. Both
 * click methods build a Channel either from the item at the given position or from the card's own
 * fromId, report the click, then navigate through ChannelRouter. For the optional-stock channel,
 * clickStockGroup opens an app preview with a fixed group instead. deleteRow removes the row
 * first, then sends the dislike through a use case that works on the io scheduler and delivers on
 * the main thread.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.newslist.data.StockIdxsCard;
import com.wellatro.news.ui.newslist.data.StockIndexItem;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.domain.card.DislikeDocUseCase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AnalyticsReporter;
import unnamed.ChannelListObserver;
import unnamed.ChannelState;
import unnamed.DislikeReason;
import unnamed.EventTracker;
import unnamed.StringUtil;

public class StockCardViewActionHelper extends BaseCardViewActionHelper<StockIdxsCard> {
    public StockCardViewActionHelper(INewsAdapter adapter, Context context, RefreshData data) {
        super(adapter, context, data);
    }

    /**
     * This constructor passes nothing to the base, so the click, delete and report methods rely on
     * adapter, context and refreshData being supplied some other way before use.
     */
    public StockCardViewActionHelper() {
    }

    public static StockCardViewActionHelper createFrom() {
        return new StockCardViewActionHelper();
    }

    /**
     * Returns an item only when card is a StockIdxsCard with a non-null items array and index lies
     * in 0..length-1; otherwise null. For example, index 3 on a two-item array gives null.
     */
    private StockIndexItem getIndividualStockItem(Card card, int index) {
        if (!(card instanceof StockIdxsCard)) {
            return null;
        }

        StockIdxsCard idxsCard = (StockIdxsCard) card;
        StockIndexItem[] items = idxsCard.items;
        if (items == null || index < 0 || index >= items.length) {
            return null;
        }

        return items[index];
    }

    public void clickChannel(Card card, int index) {
        if (card == null) {
            return;
        }

        Channel channel = new Channel();
        // A positive index selects that item; for example, index 1 uses items[1]. Zero and
        // negative indexes mean the card as a whole, so only the card's fromId is set, with no
        // name or type. Item 0 is therefore never read here.
        if (index > 0) {
            StockIndexItem indexItem = getIndividualStockItem(card, index);
            if (indexItem == null) {
                return;
            }

            channel.name = indexItem.name;
            channel.id = channel.fromId = indexItem.fromId;
            channel.type = indexItem.type;
        } else {
            if (!(card instanceof StockIdxsCard)) {
                return;
            }

            channel.id = channel.fromId = ((StockIdxsCard) card).fromId;
        }

        // Nothing is reported or opened unless a fromId or a name is present, so a card-level
        // click on a card with an empty fromId does nothing.
        if (!StringUtil.isEmpty(channel.fromId) || !StringUtil.isEmpty(channel.name)) {
            AnalyticsReporter.reportClick(17, 28, card.pageId, channel, ChannelState.getInstance().scaleTypes, ChannelState.getInstance().presenter);
            // The context must be an Activity or this cast throws ClassCastException.
            ChannelRouter.launchStockChannel((Activity) context, channel, false);
        }
    }

    /**
     * Builds the channel exactly as clickChannel does; only the navigation step after the report
     * differs.
     */
    public void clickStockGroup(Card card, int index) {
        if (card == null) {
            return;
        }

        Channel channel = new Channel();
        if (index > 0) {
            StockIndexItem indexItem = getIndividualStockItem(card, index);
            if (indexItem == null) {
                return;
            }

            channel.name = indexItem.name;
            channel.id = channel.fromId = indexItem.fromId;
            channel.type = indexItem.type;
        } else {
            if (!(card instanceof StockIdxsCard)) {
                return;
            }

            channel.id = channel.fromId = ((StockIdxsCard) card).fromId;
        }

        if (!StringUtil.isEmpty(channel.fromId) || !StringUtil.isEmpty(channel.name)) {
            AnalyticsReporter.reportClick(17, 28, card.pageId, channel, ChannelState.getInstance().scaleTypes, ChannelState.getInstance().presenter);
            if (Channel.isOptionalStockChannel(channel)) {
                //自选股频道，需要导航到自选频道
                Group group = new Group();
                // The group gets the fake-group id constant as both id and fromId, with fixed
                // type, group type and name.
                group.fromId = group.id = Group.FROMID_FAKE;
                group.grouptype = "group_fake";
                group.name = "示例财经";
                group.type = "group";
                AppPreviewActivity.launchActivity(context, group);
            } else {
                AnalyticsReporter.reportClick(17, 28, card.pageId, channel, ChannelState.getInstance().scaleTypes, ChannelState.getInstance().presenter);
                ChannelRouter.launchStockChannel((Activity) context, channel, false);
            }
        }
    }

    /**
     * The row leaves the list at once, before the request runs, so the UI does not wait for the
     * result. The request takes the channel id and source type from refreshData. finalReason is
     * dereferenced without a null check, so it must be non-null.
     */
    public void deleteRow(View rowView, Card card, DislikeReason finalReason) {
        if (card == null) {
            return;
        }

        adapter.removeRow(rowView);

        DislikeDocUseCase useCase = new DislikeDocUseCase(
                adapter.getPresenter().getLifecycleOwner(),
                Schedulers.io(),
                AndroidSchedulers.mainThread()
        );
        useCase.execute(
                DislikeDocUseCase.Request.newBuilder()
                        .card(card)
                        .channelId(refreshData.channel.id)
                        .dataType(refreshData.sourceType)
                        .finalReason(finalReason.getReasonId())
                        .build(),
                new ChannelListObserver<>()
        );
    }

    /**
     * impid is added only when non-empty, while itemid and logmeta are put unconditionally, even
     * when null. A named event is also tracked after the show report.
     */
    public void reportShowing(Card card) {
        if (card == null) {
            return;
        }

        ContentValues cv = new ContentValues();
        if (!StringUtil.isEmpty(card.impId)) {
            cv.put("impid", card.impId);
        }
        cv.put("itemid", card.id);
        cv.put("logmeta", card.log_meta);
        AnalyticsReporter.reportShow(3032, cv);
        EventTracker.track(context, "showStockIdxCard");
    }
}
