/*
 * Handles taps and logging for a picture-gallery discovery card. The owner sets the card and its
 * page position first, and every report reads this shared state. A header or picture tap sends a
 * report event and an online action log, then opens a screen through DiscoveryCollectionUtils. The
 * display info's action type picks the screen, and its action string is used as the target id. The
 * online entity for each shown picture is stored in CardExposureReporter under
 * refreshData.uniqueId, keyed by the card's imp id, the card id and the picture URL.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.action;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.DiscoveryCollectionUtils;
import com.wellatro.news.ui.newslist.data.DiscoveryGalleryPicCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.ActionLogger;
import unnamed.CardExposureReporter;
import unnamed.ReportEvent;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;

/**
 * 图集, 图片卡
 */

public class DiscoveryPicGalleryCardActionHelper extends BaseCardViewActionHelper<DiscoveryGalleryPicCard> {
    /**
     * Every report takes impId, pageId, id, cType, displayType and transInfo from this card; the
     * report methods return early, or use an empty imp id, when it is null.
     */
    public DiscoveryGalleryPicCard mCard;
    /**
     * Fills the first slot of setPosition in every online entity; it stays 0 until setPosInPage is
     * called.
     */
    public int posInPage;

    public DiscoveryPicGalleryCardActionHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }

    public DiscoveryPicGalleryCardActionHelper() {
    }

    public void setDiscoveryGalleryPicCard(DiscoveryGalleryPicCard card) {
        mCard = card;
    }

    public void setPosInPage(int posInPage) {
        this.posInPage = posInPage;
    }

    /**
     * A header tap needs both an action type and a target id; if either is empty, nothing is
     * logged or launched.
     */
    public void onClickHeader() {
        if (mCard == null || mCard.mDisplayInfo == null) {
            return;
        }
        CardDisplayInfo displayInfo = mCard.mDisplayInfo;
        String action = displayInfo.actionType;
        String from = displayInfo.action;
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(action)) {
            return;
        }
        // Logging comes before the switch, so a header tap with an unhandled action type is still
        // reported.
        reportClickHeader(from);
        switch (action) {
            // Only this action type opens a screen, the discovery list for the target id with an
            // empty third argument.
            case "discover_album":
                DiscoveryCollectionUtils.launchDiscoveryList(context, from, "");
                break;

            default:
        }
    }

    /**
     * Only the target id is checked for emptiness. A null actionType is treated like an action
     * type that matches no case.
     */
    public void onClickItem(DiscoveryGalleryPicCard.DiscoveryGalleryPicContent picContent, int posInCard) {
        if (picContent == null || picContent.cardDisplayInfo == null) {
            return;
        }
        CardDisplayInfo displayInfo = picContent.cardDisplayInfo;
        String action = displayInfo.actionType;
        String from = displayInfo.action;
        if (TextUtils.isEmpty(from)) {
            return;
        }

        // The tap is reported before dispatch, so it is logged even when the action type matches
        // no case.
        reportItemLog(from, posInCard);

        switch (action == null ? "" : action) {
            case "channel":
                DiscoveryCollectionUtils.launchSimpleChannel(context, from);
                break;
            // This case wraps the id in a Channel through launchVideo; the other cases pass the id
            // string directly.
            case "immersion":
                launchVideo(from);
                break;
            case "article":
                DiscoveryCollectionUtils.launchArticle(context, from);
                break;
            case "url":
                DiscoveryCollectionUtils.launchUrl(context, from);
                break;
            case "full_screen_immersive":
                DiscoveryCollectionUtils.launchShortVideo(context, from, null);
                break;
            default:
                break;
        }
    }

    /**
     * The Channel has only fromId set, to the target id.
     */
    private void launchVideo(String from) {
        Channel channel = new Channel();
        channel.fromId = from;
        DiscoveryCollectionUtils.launchImmerseVideo(context, channel, null);
    }


    /**
     * Sends the report event and then the online log; a null card suppresses both.
     */
    private void reportClickHeader(String from) {
        if (mCard == null) {
            return;
        }
        new ReportEvent.Builder(300)
                .setPage(5000)
                .setImpId(mCard.impId)
                .setCardType(2002)
                .submit();
        clickHeaderOnlineReport(from);
    }


    /**
     * Unlike reportClickHeader, this sends the report event even without a card, using an empty
     * imp id; the online log is then dropped by clickItemOnlineReport's own null check.
     */
    private void reportItemLog(String contentId, int posInCard) {
        new ReportEvent.Builder(2502)
                .setPage(5000)
                .setCardType(2002)
                .setDocId(contentId)
                .setImpId(mCard == null ? "" : mCard.impId)
                .addParam("position", posInCard)
                .submit();
        clickItemOnlineReport(contentId, posInCard);
    }

    private void clickItemOnlineReport(String contentId, int posInCard) {
        if (mCard == null) {
            return;
        }
        // Item taps log action code 5 with the content id at position (posInPage, posInCard, 0);
        // no display type is set here, unlike the header and exposure entities.
        OnlineEntity onlineEntity = new ActionLogger.LogExtraBuilder()
                .setAction(5, contentId)
                .setPosition(posInPage, posInCard, 0)
                .setImpId(mCard.impId)
                .setPageId(mCard.pageId)
                .setDocId(mCard.id)
                .setAlgoMeta(getOnlineAlgoMeta(mCard))
                .setCType(mCard.cType)
                .build();
        new ActionLogger.LogEventBuilder(3).setEntity(onlineEntity).setEventType(1).setSceneType(4).send();
    }

    private void clickHeaderOnlineReport(String contentId) {
        if (mCard == null) {
            return;
        }
        // Header taps log action code 6, and their inner position is 0 because no picture was
        // chosen.
        OnlineEntity onlineEntity = new ActionLogger.LogExtraBuilder()
                .setAction(6, contentId)
                .setPosition(posInPage, 0, 0)
                .setImpId(mCard.impId)
                .setPageId(mCard.pageId)
                .setDisplayType(String.valueOf(mCard.displayType))
                .setDocId(mCard.id)
                .setCType(mCard.cType)
                .setAlgoMeta(getOnlineAlgoMeta(mCard))
                .build();
        new ActionLogger.LogEventBuilder(3).setEntity(onlineEntity).setEventType(1).setSceneType(4).send();
    }

    /**
     * Builds the same entity shape as an item tap, plus the display type, but stores it instead of
     * sending it; picContent must be non-null, and missing display info gives an empty action id.
     */
    public void storageCardExposeOnlineInfo(DiscoveryGalleryPicCard.DiscoveryGalleryPicContent picContent, int posInCard) {
        if (mCard == null) {
            return;
        }
        OnlineEntity onlineEntity = new ActionLogger.LogExtraBuilder()
                .setAction(5, picContent.cardDisplayInfo == null ? "" : picContent.cardDisplayInfo.action)
                .setPosition(posInPage, posInCard, 0)
                .setImpId(mCard.impId)
                .setPageId(mCard.pageId)
                .setDisplayType(String.valueOf(mCard.displayType))
                .setDocId(mCard.id)
                .setCType(mCard.cType)
                .setAlgoMeta(getOnlineAlgoMeta(mCard))
                .build();
        // Because each key includes the picture URL, every picture of one card gets its own entry
        // within the refresh identified by uniqueId.
        CardExposureReporter.getInstance().saveExposeInfo(refreshData.uniqueId, getCardExposeCacheKey(picContent), onlineEntity);
    }

    private String getCardExposeCacheKey(DiscoveryGalleryPicCard.DiscoveryGalleryPicContent picContent) {
        // Example: impId "i1", id "c9" and picUrl "p.jpg" give "i1c9p.jpg"; a null picContent
        // gives "i1c9"; a null card gives "".
        return mCard == null ? "" : mCard.impId + mCard.id + (picContent == null ? "" : picContent.picUrl);
    }

    /**
     * Returns null when transInfo is empty, so the builders receive no algo meta; otherwise the
     * raw transInfo is wrapped under the key "jsonstring".
     */
    private OnlineAlgoMeta getOnlineAlgoMeta(Card mInfo) {
        if (mInfo == null || TextUtils.isEmpty(mInfo.transInfo)) {
            return null;
        }
        return new ActionLogger.AlgoMetaBuilder().put("jsonstring", mInfo.transInfo).build();
    }

}
