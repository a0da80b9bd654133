/*
 * Handles clicks, exposure and scroll reporting for a discovery card whose sub cards are shown
 * together under one header. The host must call setDiscoveryCollectionCard and setPosInPage first;
 * while mCard is null, every report method returns early and the click-on-item path does nothing.
 * Click handlers read an actionType and action pair from a card's display info and dispatch to a
 * DiscoveryCollectionUtils launcher, or to ChannelSettings for channels. Each click is logged
 * twice: as a ReportEvent, and as an ActionLogger online entity built from the card's ids,
 * hierarchy ids and transInfo. Exposures are queued in CardExposureReporter under the refresh's
 * uniqueId.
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
import java.util.List;

import unnamed.ActionLogger;
import unnamed.CardExposureReporter;
import unnamed.ChannelSettings;
import unnamed.ReportEvent;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;

public class DiscoveryOneThemeMultiCardActionHelper extends BaseCardViewActionHelper
        <DiscoveryCard> implements IDiscoveryActionHelper {
    /**
     * Page position of the whole card; set through setPosInPage and sent as the first position
     * value in the header-click and doc online entities.
     */
    public int posInPage;
    /** 图集整个卡片 */
    public DiscoveryCard mCard;

    public DiscoveryOneThemeMultiCardActionHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }

    /**
     * Builds the header-click online entity, with item kind 6 carrying the album id and position
     * (posInPage, 0, 0), then sends it as action 3.
     */
    private void clickHeaderOnlineReport() {
        if (mCard == null) {
            return;
        }
        OnlineAlgoMeta onlineAlgoMeta = getOnlineAlgoMeta(mCard);
        ActionLogger.LogExtraBuilder extra = new ActionLogger.LogExtraBuilder()
                .setItem(6, mCard.albumId)
                .setPosition(posInPage, 0, 0)
                .setCType(mCard.cType)
                .setImpId(mCard.impId)
                .setPageId(mCard.pageId)
                .setDisplayType(String.valueOf(((Card) mCard).displayType))
                .setCardId(((Card) mCard).id)
                .setCardCType(mCard.cType)
                .setAlgoMeta(onlineAlgoMeta)
                .setCardDisplayType(String.valueOf(((Card) mCard).displayType));
        // The title is the header name, or an empty string when the card has no display info.
        CardDisplayInfo cardDisplayInfo = mCard.mDisplayInfo;
        String title = cardDisplayInfo == null ? "" : cardDisplayInfo.headerName;
        sendOnlineReportEntity(3,
                extra.setTitle(title).build());
    }

    /**
     * A null entity, which happens when mCard is null, sends nothing.
     */
    private void clickViewHolderOnlineReport(Card docCard, int posInContentList) {
        OnlineEntity docOnline = getDocOnlineEntity(docCard, posInContentList);
        if (docOnline != null) {
            sendOnlineReportEntity(3, docOnline);
        }
    }

    /**
     * Concatenates without separators, e.g. impId "a1", albumId "b2" and doc id "c3" give
     * "a1b2c3"; a null doc adds nothing and a null mCard gives "".
     */
    private String getCardExposeCacheKey(Card docCard) {
        if (mCard == null) {
            return "";
        }
        return mCard.impId + mCard.albumId + (docCard == null ? "" : docCard.id);
    }

    /**
     * Joins the contentIds of item sub cards with commas and skips other card types and empty ids,
     * e.g. ids "x", "" and "y" give "x,y"; no card or no list gives "".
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
     * Builds the entity for one doc: doc fields become empty strings when docCard is null, while
     * impId, pageId, card id and card types always come from the whole card.
     */
    private OnlineEntity getDocOnlineEntity(Card docCard, int posInContentList) {
        if (mCard == null) {
            return null;
        }
        DiscoveryCard.DiscoveryItemCard discoveryItemCard = getFirstDiscoveryItemCard();
        OnlineAlgoMeta onlineAlgoMeta = getOnlineAlgoMeta(mCard);
        // Hierarchy level 5 comes from the first sub card, not from docCard; level 6 comes from
        // the whole card.
        String itemHierarchyId = discoveryItemCard == null ? "" : discoveryItemCard.hierarchyId;

        return new ActionLogger.LogExtraBuilder()
                .setItem(1, docCard == null ? "" : docCard.id)
                .setPosition(posInPage, posInContentList, 0)
                .setCType(docCard == null ? "" : docCard.cType)
                .setDisplayType(docCard == null ? "" : String.valueOf(docCard.displayType))
                .setTitle(docCard == null ? "" : docCard.title)
                .setImpId(mCard.impId)
                .setPageId(mCard.pageId)
                .setHierarchyId(5, itemHierarchyId)
                .setHierarchyId(6, mCard.hierarchyId)
                .setCardId(((Card) mCard).id)
                .setAlgoMeta(onlineAlgoMeta)
                .setCardDisplayType(String.valueOf(((Card) mCard).displayType))
                .setCardCType(mCard.cType)
                .build();
    }

    /**
     * This returns the first sub card only when it is a DiscoveryItemCard. Any other type gives
     * null here.
     */
    private DiscoveryCard.DiscoveryItemCard getFirstDiscoveryItemCard() {
        if (mCard == null) {
            return null;
        }
        List<Card> cards = mCard.subCardList;
        // A null or empty sub card list gives null, as does a first sub card of any other type.
        if (cards == null || cards.isEmpty()) {
            return null;
        }
        Card first = cards.get(0);
        return first instanceof DiscoveryCard.DiscoveryItemCard ? (DiscoveryCard.DiscoveryItemCard) first : null;
    }

    /**
     * Returns null when there is no card or transInfo is empty; otherwise wraps transInfo under
     * the key "jsonstring".
     */
    private static OnlineAlgoMeta getOnlineAlgoMeta(Card card) {
        if (card == null || TextUtils.isEmpty(card.transInfo)) {
            return null;
        }
        return new ActionLogger.AlgoMetaBuilder().put("jsonstring", card.transInfo).build();
    }

    /**
     * The Channel is newly built and carries only fromId and the display name; the header path
     * passes a null doc.
     */
    private void launchImmerseVideo(String fromId, String chosenTitle, Card docCard) {
        Channel channel = new Channel();
        channel.fromId = fromId;
        channel.name = chosenTitle;
        DiscoveryCollectionUtils.launchImmerseVideo(context, channel, docCard);
    }

    /**
     * 打开简单频道
     * 这里是频道，不是docId
     */
    private void launchSimpleChannel(String channelId, String forceDocId) {
        // The force doc and channel ids are stored only when a doc id is given, so a header click
        // (empty id) leaves ChannelSettings as it was.
        if (!TextUtils.isEmpty(forceDocId)) {
            ChannelSettings.setForceDocId(forceDocId);
            ChannelSettings.setForceChannelId(channelId);
        }
        DiscoveryCollectionUtils.launchSimpleChannel(context, channelId);
    }

    /**
     * Nothing is sent while mCard is null, even if the entity was built; item type 4 and user
     * action 1 are fixed for every entity.
     */
    private void sendOnlineReportEntity(int actionType, OnlineEntity onlineEntity) {
        if (mCard == null) {
            return;
        }
        new ActionLogger.LogEventBuilder(actionType)
                .setEntity(onlineEntity)
                .setItemType(4)
                .setUserAction(1)
                .send();
    }

    /** 点击图集 块 */
    @Override
    public void onClickHeader(DiscoveryCard card) {
        // Uses the clicked card's own display info; missing info or an empty action or actionType
        // ends the click without launching.
        if (card == null) {
            return;
        }
        CardDisplayInfo cardDisplayInfo = card.mDisplayInfo;
        if (cardDisplayInfo == null) {
            return;
        }
        String actionType = cardDisplayInfo.actionType;
        String action = cardDisplayInfo.action;
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(actionType)) {
            return;
        }
        // The title of the first item sub card is used only by the "immersion" case.
        String chosenTitle = "";
        Card firstDiscoveryItemCard = getFirstDiscoveryItemCard();
        if (firstDiscoveryItemCard instanceof DiscoveryCard.DiscoveryItemCard) {
            chosenTitle = ((DiscoveryCard.DiscoveryItemCard) firstDiscoveryItemCard).subTitle;
        }

        // An actionType not listed here launches nothing.
        switch (actionType) {
            case "full_screen_immersive":
                // Header clicks never pass a doc card to the launchers.
                DiscoveryCollectionUtils.launchShortVideo(context, action, null);
                break;
            case "article":
                DiscoveryCollectionUtils.launchArticle(context, action);
                break;
            case "immersion":
                launchImmerseVideo(action, chosenTitle, null);
                break;
            case "channel":
                launchSimpleChannel(action, "");
                break;
            case "url":
                DiscoveryCollectionUtils.launchUrl(context, action);
                break;
            case "discover_album":
                // The album launcher gets the comma-joined content ids of all item sub cards.
                DiscoveryCollectionUtils.launchDiscoveryList(context, action, getCollectionContentIds());
                break;
        }
    }

    @Override
    public void onClickViewHolder(Card card) {
        // The action comes from the first sub card's display info, whatever card was clicked; the
        // clicked card is only the doc passed on or whose id is used.
        if (card == null || mCard == null) {
            return;
        }
        DiscoveryCard.DiscoveryItemCard discoveryItemCard = getFirstDiscoveryItemCard();
        if (discoveryItemCard == null) {
            return;
        }
        CardDisplayInfo cardDisplayInfo = discoveryItemCard.mDisplayInfo;
        if (cardDisplayInfo == null || TextUtils.isEmpty(cardDisplayInfo.action) || TextUtils.isEmpty(cardDisplayInfo.actionType)) {
            return;
        }
        cardDisplayInfo = discoveryItemCard.mDisplayInfo;
        DiscoveryCard.DiscoveryItemCard itemCard = discoveryItemCard;
        String actionType = cardDisplayInfo.actionType;
        String action = cardDisplayInfo.action;
        String chosenTitle = itemCard.subTitle;

        switch (actionType) {
            case "full_screen_immersive":
                DiscoveryCollectionUtils.launchShortVideo(context, action, card);
                break;
            case "article":
                // The article is opened by the clicked card's id rather than by the action string.
                DiscoveryCollectionUtils.launchArticle(context, card.id);
                break;
            case "immersion":
                launchImmerseVideo(action, chosenTitle, card);
                break;
            case "channel":
                // The clicked card's id becomes the forced doc id for the channel.
                launchSimpleChannel(action, card.id);
                break;
            case "url":
                DiscoveryCollectionUtils.launchUrl(context, action);
                break;
            case "discover_album":
                DiscoveryCollectionUtils.launchDiscoveryList(context, action, getCollectionContentIds());
                break;
        }

    }

    @Override
    public void reportCardExpose(Card docCard, int posInContentList) {
        // The cache key and the entity both depend on mCard, so it should be set before exposure
        // is reported.
        String key = getCardExposeCacheKey(docCard);
        OnlineEntity onlineEntity = getDocOnlineEntity(docCard, posInContentList);
        CardExposureReporter.getInstance().addExposeEntity(refreshData.uniqueId, key, onlineEntity);
    }

    @Override
    public void reportClickHeader() {
        if (mCard == null) {
            return;
        }

        // Event 300 on page 5000 with card type 1051; action, title and display type come from the
        // whole card's info, with "" when it is missing.
        ReportEvent.Builder reportEvent =
                new ReportEvent.Builder(300)
                        .setPage(5000)
                        .setImpId(mCard.impId)
                        .setCardType(1051);
        CardDisplayInfo cardDisplayInfo = mCard.mDisplayInfo;
        ReportEvent.Builder reportEvent1 = reportEvent
                .setAction(cardDisplayInfo == null ? "" : cardDisplayInfo.action)
                .setTitle(cardDisplayInfo == null ? "" : cardDisplayInfo.headerName)
                .setDisplayType(String.valueOf(((Card) mCard).displayType));
        cardDisplayInfo = mCard.mDisplayInfo;
        String title = cardDisplayInfo == null ? "" : cardDisplayInfo.headerName;
        reportEvent1.addParam("theme_aggregate_name", title)
                .send();
        // Logs the online entity after the ReportEvent is sent; both use the same mCard.
        clickHeaderOnlineReport();
    }

    @Override
    public void reportClickViewHolder(Card docCard, int posInContentList) {
        if (mCard == null) {
            return;
        }

        // Event 2502 with card type 1049 carries the clicked doc's id and its position; the other
        // fields describe the whole card.
        ReportEvent.Builder reportEvent =
                new ReportEvent.Builder(2502)
                        .setPage(5000)
                        .setDocId(docCard.id)
                        .setCardType(1049)
                        .setImpId(mCard.impId);
        CardDisplayInfo cardDisplayInfo = mCard.mDisplayInfo;
        ReportEvent.Builder reportEvent1 = reportEvent
                .setAction(cardDisplayInfo == null ? "" : cardDisplayInfo.action)
                .setTitle(cardDisplayInfo == null ? "" : cardDisplayInfo.headerName)
                .setDisplayType(String.valueOf(((Card) mCard).displayType));

        reportEvent1.addIntParam("position", posInContentList)
                .send();
        // Logs the doc's online entity after the ReportEvent, using the same position.
        clickViewHolderOnlineReport(docCard, posInContentList);
    }

    @Override
    public void reportScrollLeft() {
        if (mCard == null) {
            return;
        }

        // Event 145 for a left scroll; it has no online entity.
        ReportEvent.Builder reportEvent =
                new ReportEvent.Builder(145)
                        .setPage(5000)
                        .setImpId(mCard.impId);
        CardDisplayInfo cardDisplayInfo = mCard.mDisplayInfo;
        ReportEvent.Builder reportEvent1 = reportEvent
                .setAction(cardDisplayInfo == null ? "" : cardDisplayInfo.action)
                .setTitle(cardDisplayInfo == null ? "" : cardDisplayInfo.headerName)
                .setDisplayType(String.valueOf(((Card) mCard).displayType));
        reportEvent1.send();
    }

    @Override
    public void setDiscoveryCollectionCard(DiscoveryCard card) {
        // Stores the card that every report and launch method reads; passing null turns the report
        // methods into no-ops.
        this.mCard = card;
    }

    @Override
    public void setPosInPage(int posInPage) {
        this.posInPage = posInPage;
    }

    public DiscoveryOneThemeMultiCardActionHelper() {}
}
