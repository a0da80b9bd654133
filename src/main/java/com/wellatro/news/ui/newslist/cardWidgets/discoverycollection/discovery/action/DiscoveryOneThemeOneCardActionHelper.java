/*
 * Handles clicks, exposure and scroll reporting for a discovery card whose item sub cards each
 * hold a content list, with the first entry in that list standing for the item. The host sets the
 * whole card through setDiscoveryCollectionCard; the report methods return early while it is null.
 * Clicks dispatch on the clicked card's own actionType and action. A click is logged as a
 * ReportEvent and as an ActionLogger online entity. Exposures are queued in CardExposureReporter
 * under the refresh's uniqueId. Positions in online entities start with -1, because this helper
 * keeps no page position.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.action;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.DiscoveryCollectionUtils;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.util.ArrayList;

import unnamed.ActionLogger;
import unnamed.CardExposureReporter;
import unnamed.ChannelSettings;
import unnamed.ReportEvent;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;

public class DiscoveryOneThemeOneCardActionHelper extends BaseCardViewActionHelper
        <DiscoveryCard> implements IDiscoveryActionHelper {
    /** 图集整个卡片 */
    public DiscoveryCard mCard;

    public DiscoveryOneThemeOneCardActionHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }

    /**
     * Builds the header-click online entity: item kind 6 carrying the album id, position (-1, 0,
     * 0), and the header name as title; then sends it as action 3.
     */
    private void clickHeaderOnlineReport() {
        if (mCard == null) {
            return;
        }
        OnlineAlgoMeta onlineAlgoMeta = getOnlineAlgoMeta(mCard);
        ActionLogger.LogExtraBuilder extra = new ActionLogger.LogExtraBuilder()
                .setItem(6, mCard.albumId)
                .setPosition(-1, 0, 0)
                .setCType(mCard.cType)
                .setImpId(mCard.impId)
                .setPageId(mCard.pageId)
                .setDisplayType(String.valueOf(((Card) mCard).displayType))
                .setAlgoMeta(onlineAlgoMeta);
        CardDisplayInfo cardDisplayInfo = mCard.mDisplayInfo;
        String title = cardDisplayInfo == null ? "" : cardDisplayInfo.headerName;
        sendOnlineReportEntity(3,
                extra.setTitle(title).build());
    }

    /**
     * A null entity, which happens when mCard is null, sends nothing.
     */
    private void clickViewHolderOnlineReport(DiscoveryCard.DiscoveryItemCard itemCard, int posInContentList) {
        OnlineEntity docOnline = getDocOnlineEntity(itemCard, posInContentList);
        if (docOnline != null) {
            sendOnlineReportEntity(3, docOnline);
        }
    }

    /**
     * Key is impId, albumId and the item's first doc id joined with no separator; with no doc the
     * last part is empty, and a null mCard gives "".
     */
    private String getCardExposeCacheKey(DiscoveryCard.DiscoveryItemCard itemCard) {
        if (mCard == null) {
            return "";
        }
        Card docCard = getFirstDoc(itemCard);
        return mCard.impId + mCard.albumId + (docCard == null ? "" : docCard.id);
    }

    /**
     * Joins non-empty contentIds of item sub cards with commas, so ids "x", "" and "y" give "x,y";
     * a null card or list gives "".
     */
    private String getCollectionContentIds() {
        StringBuilder contentIds = new StringBuilder();
        if (mCard != null) {
            ArrayList<Card> list = mCard.subCardList;
            if (list != null) {
                int size = list.size();
                boolean isFirst =  true;
                for (int pos = 0; pos < size; pos++) {
                    Card card = list.get(pos);
                    if (card instanceof DiscoveryCard.DiscoveryItemCard) {
                        String contentId = ((DiscoveryCard.DiscoveryItemCard) card).contentId;
                        if (!TextUtils.isEmpty(contentId)) {
                            if (isFirst) {
                                isFirst = false;
                                contentIds.append(contentId);
                            } else {
                                contentIds.append(',');
                                contentIds.append(contentId);
                            }
                        }
                    }
                }
            }
        }
        return contentIds.toString();
    }

    /**
     * Doc fields, including impId and pageId, come from the item's first doc and become empty
     * strings when there is none; hierarchy level 5 is the item's, level 6 the whole card's.
     */
    private OnlineEntity getDocOnlineEntity(DiscoveryCard.DiscoveryItemCard itemCard, int posInContentList) {
        if (mCard == null) {
            return null;
        }
        Card docCard = getFirstDoc(itemCard);
        OnlineAlgoMeta onlineAlgoMeta = getOnlineAlgoMeta(mCard);
        String itemHierarchyId = itemCard == null ? "" : itemCard.hierarchyId;

        return new ActionLogger.LogExtraBuilder()
                .setItem(1, docCard == null ? "" : docCard.id)
                .setPosition(-1, posInContentList, 0)
                .setCType(docCard == null ? "" : docCard.cType)
                .setDisplayType(docCard == null ? "" : String.valueOf(docCard.displayType))
                .setTitle(docCard == null ? "" : docCard.title)
                .setImpId(docCard == null ? "" : docCard.impId)
                .setPageId(docCard == null ? "" : docCard.pageId)
                .setHierarchyId(5, itemHierarchyId)
                .setHierarchyId(6, mCard.hierarchyId)
                .setCardId(((Card) mCard).id)
                .setAlgoMeta(onlineAlgoMeta)
                .setCardDisplayType(String.valueOf(((Card) mCard).displayType))
                .setCardCType(mCard.cType)
                .build();
    }

    /**
     * Returns the first entry of the item's content list, or null for a null item or an empty
     * list.
     */
    private static Card getFirstDoc(DiscoveryCard.DiscoveryItemCard itemCard) {
        if (itemCard == null || itemCard.contentList.isEmpty()) {
            return null;
        }
        return itemCard.contentList.get(0);
    }

    private static String getFirstDocId(DiscoveryCard.DiscoveryItemCard itemCard) {
        Card docCard = getFirstDoc(itemCard);
        return docCard == null ? "" : docCard.id;
    }

    /**
     * Uses posInContentList as an index into subCardList, e.g. index 2 in a list of 3 gives the
     * first doc id of the third card if it is an item card; index 3 or a non-item card gives "".
     */
    private String getForceDocId(int posInContentList) {
        if (mCard != null) {
            ArrayList<Card> list = mCard.subCardList;
            if (list != null && posInContentList < list.size()) {
                Card card = list.get(posInContentList);
                if (card instanceof DiscoveryCard.DiscoveryItemCard) {
                    DiscoveryCard.DiscoveryItemCard itemCard =
                            (DiscoveryCard.DiscoveryItemCard) card;
                    return getFirstDocId(itemCard);
                }
            }
        }
        return "";
    }

    private static OnlineAlgoMeta getOnlineAlgoMeta(Card card) {
        if (card == null || TextUtils.isEmpty(card.transInfo)) {
            return null;
        }
        return new ActionLogger.AlgoMetaBuilder().put("jsonstring", card.transInfo).build();
    }

    /**
     * 打开简单频道
     * 这里是频道，不是docId
     */
    private void launchSimpleChannel(String channelId, int posInContentList) {
        // Force ids are always stored, even when the doc id is "", so each channel click replaces
        // any earlier values.
        ChannelSettings.setForceDocId(getForceDocId(posInContentList));
        ChannelSettings.setForceChannelId(channelId);
        DiscoveryCollectionUtils.launchSimpleChannel(context, channelId);
    }

    /**
     * Channel name is the item's subTitle and the doc is the item's first content only when the
     * card is an item card; otherwise the name is left unset and the doc is null.
     */
    private void launchVideo(Card card, String channelId) {
        Channel channel = new Channel();
        channel.fromId = channelId;
        if (card instanceof DiscoveryCard.DiscoveryItemCard) {
            DiscoveryCard.DiscoveryItemCard itemCard = (DiscoveryCard.DiscoveryItemCard) card;
            channel.name = itemCard.subTitle;
        }
        DiscoveryCollectionUtils.launchImmerseVideo(context, channel,
                card instanceof DiscoveryCard.DiscoveryItemCard
                        ? getFirstDoc((DiscoveryCard.DiscoveryItemCard) card)
                        : null);
    }

    /**
     * Nothing is sent while mCard is null; unlike the multi-card helper, no item type is set.
     */
    private void sendOnlineReportEntity(int actionType, OnlineEntity onlineEntity) {
        if (mCard == null) {
            return;
        }
        new ActionLogger.LogEventBuilder(actionType)
                .setEntity(onlineEntity)
                .setUserAction(1)
                .send();
    }

    /** 点击卡片区域 */
    @Override
    public void onClick(Card docCard, int posInContentList) {
        // Uses the clicked card's own display info; missing info or an empty action or actionType
        // launches nothing.
        if (docCard == null) {
            return;
        }
        CardDisplayInfo cardDisplayInfo = docCard.mDisplayInfo;
        if (cardDisplayInfo == null) {
            return;
        }
        String actionType = cardDisplayInfo.actionType;
        String action = cardDisplayInfo.action;
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(actionType)) {
            return;
        }
        switch (actionType) {
            case "full_screen_immersive":
                // Non-item cards pass a null doc.
                DiscoveryCollectionUtils.launchShortVideo(context, action,
                        docCard instanceof DiscoveryCard.DiscoveryItemCard
                                ? getFirstDoc((DiscoveryCard.DiscoveryItemCard) docCard)
                                : null);
                break;
            case "article":
                DiscoveryCollectionUtils.launchArticle(context, action);
                break;
            case "immersion":
                launchVideo(docCard, action);
                break;
            case "channel":
                launchSimpleChannel(action, posInContentList);
                break;
            case "url":
                DiscoveryCollectionUtils.launchUrl(context, action);
                break;
            case "discover_album":
                // An actionType not matched above launches nothing.
                DiscoveryCollectionUtils.launchDiscoveryList(context, action, getCollectionContentIds());
                break;
        }
    }

    @Override
    public void reportCardExpose(Card docCard, int posInContentList) {
        // Only item cards are reported; any other type is ignored.
        if (!(docCard instanceof DiscoveryCard.DiscoveryItemCard)) {
            return;
        }
        DiscoveryCard.DiscoveryItemCard itemCard = (DiscoveryCard.DiscoveryItemCard) docCard;
        String key = getCardExposeCacheKey(itemCard);
        OnlineEntity onlineEntity = getDocOnlineEntity(itemCard, posInContentList);
        CardExposureReporter.getInstance().addExposeEntity(refreshData.uniqueId, key, onlineEntity);
    }

    @Override
    public void reportClickHeader() {
        if (mCard == null) {
            return;
        }

        // Event 300 on page 5000 with the album id and header name; card type 1051 is set after
        // the params and before sending.
        ReportEvent.Builder reportEvent =
                new ReportEvent.Builder(300)
                        .setPage(5000)
                        .setImpId(mCard.impId)
                        .addParam("album_id", mCard.albumId);
        CardDisplayInfo cardDisplayInfo = mCard.mDisplayInfo;
        String title = cardDisplayInfo == null ? "" : cardDisplayInfo.headerName;
        reportEvent.addParam("theme_aggregate_name", title).setCardType(1051)
                .send();
        // Logs the online entity after the ReportEvent is sent.
        clickHeaderOnlineReport();
    }

    @Override
    public void reportClickViewHolder(DiscoveryCard.DiscoveryItemCard itemCard, int posInContentList) {
        if (mCard == null) {
            return;
        }

        // Event 300 with card type 1049; action, title and doc id describe the clicked item,
        // falling back to "" when it or its info is null.
        ReportEvent.Builder reportEvent =
                new ReportEvent.Builder(300)
                        .setPage(5000)
                        .setCardType(1049)
                        .setImpId(mCard.impId);

        String action = (itemCard == null || itemCard.mDisplayInfo == null) ? "" : itemCard.mDisplayInfo.action;
        reportEvent.setAction(action)
                .setTitle(itemCard == null ? "" : itemCard.subTitle)
                .setDocId(getFirstDocId(itemCard))
                .addIntParam("position", posInContentList)
        .send();
        // Logs the item's online entity after the ReportEvent, using the same position.
        clickViewHolderOnlineReport(itemCard, posInContentList);
    }

    @Override
    public void reportScrollLeft() {
        if (mCard == null) {
            return;
        }

        // Event 145 for a left scroll, tagged with album id and header name; there is no online
        // entity.
        ReportEvent.Builder reportEvent =
                new ReportEvent.Builder(145)
                        .setPage(5000)
                        .setImpId(mCard.impId)
                        .addParam("album_id", mCard.albumId);
        CardDisplayInfo cardDisplayInfo = mCard.mDisplayInfo;
        String title = cardDisplayInfo == null ? "" : cardDisplayInfo.headerName;
        reportEvent.addParam("theme_aggregate_name", title)
                .send();
    }

    @Override
    public void setDiscoveryCollectionCard(DiscoveryCard card) {
        // Stores the card read by every report and launch path; null makes the report methods
        // no-ops.
        this.mCard = card;
    }

    public DiscoveryOneThemeOneCardActionHelper() {}
}
