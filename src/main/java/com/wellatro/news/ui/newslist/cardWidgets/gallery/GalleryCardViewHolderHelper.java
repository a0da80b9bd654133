/*
 * Handles a tap on one image of a gallery card and opens the screen that matches the tapped item's
 * content type. It first drops quick repeat taps, null inputs and taps made while video is full
 * screen. It then records the click in page stats and builds a media report element. Albums open
 * the album detail page, comics open comic detail, and audio starts track playback, each followed
 * by a report event. Any other item opens NewsActivity as an article.
 */
package com.wellatro.news.ui.newslist.cardWidgets.gallery;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.newstructure.comic.ComicRouter;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.video.VideoManager;

import unnamed.AppContext;
import unnamed.CardActionHelper2;
import unnamed.ClickUtil;
import unnamed.EventTracker;
import unnamed.MediaReportFactory;
import unnamed.PageStatManager;
import unnamed.ReportEvent;

public class GalleryCardViewHolderHelper {

    public void onClick(Context context, Card parentCard, Card currentCard, ActionHelperRelatedData relatedData, int position) {
        // Taps that ClickUtil.isFastClick judges too close to the previous one, within a 500 ms
        // window, end here before any stats or navigation.
        if (ClickUtil.isFastClick(500L)) {
            return;
        }
        if (context == null || parentCard == null || currentCard == null || relatedData == null) {
            return;
        }
        // No navigation happens while VideoManager reports full-screen playback, so a tap on the
        // list under the player does nothing.
        if (VideoManager.getInstance().isFullScreen()) {
            return;
        }

        ContentValues docContentV = new ContentValues();
        docContentV.put("docId", currentCard.id);
        EventTracker.track(AppContext.getContext(), "clickGalleryCard");

        // Page stats are keyed by the refresh's uniqueId, so the click is counted there only when
        // refreshData exists; the media report below still receives refreshData even when it is
        // null.
        if (relatedData.refreshData != null) {
            PageStatManager.getInstance().onCardClick(relatedData.refreshData.uniqueId, parentCard, currentCard);
        }
        MediaReportElement media = MediaReportFactory.create(currentCard, relatedData.refreshData);
        // Type names match without regard to case. The comic and audio branches also require the
        // card's runtime class, so a "comic" card that is not a ComicAlbum falls through to the
        // article branch.
        if ("album".equalsIgnoreCase(currentCard.cType)) {
            XimaRouterActivity.launchToAlbumDetailPage(context, currentCard.docid, currentCard.cType, currentCard
                    , null, media);

            // The album and audio branches send identical report values; only the comic branch
            // uses its own values and adds the album's channel name.
            new ReportEvent.Builder(26)
                    .setChannel(203)
                    .setRef(1204)
                    .setCType(currentCard.cType)
                    .setDocId(currentCard.docid)
                    .setPageId(currentCard.pageId)
                    .report();
        } else if ("comic".equalsIgnoreCase(currentCard.cType) && currentCard instanceof ComicAlbum) {
            ComicAlbum comicAlbum = (ComicAlbum) currentCard;
            ComicRouter.toDetail(context, comicAlbum, position, true);

            new ReportEvent.Builder(2502)
                    .setChannel(17)
                    .setRef(5064)
                    .setCType(currentCard.cType)
                    .setDocId(currentCard.docid)
                    .setPageId(currentCard.pageId)
                    .setChannelName(comicAlbum.channelName)
                    .report();
        } else if ("audio".equalsIgnoreCase(currentCard.cType) && currentCard instanceof AudioCard) {
            XimaRouterActivity.launchToTrackDirectly(CardActionHelper2.getActivity(context),
                    ((AudioCard) currentCard).fullJsonContent, media);

            new ReportEvent.Builder(26)
                    .setChannel(203)
                    .setRef(1204)
                    .setCType(currentCard.cType)
                    .setDocId(currentCard.docid)
                    .setPageId(currentCard.pageId)
                    .report();
        } else {
            // This fallback passes the card's id, impression id and log meta to NewsActivity, and
            // builds no report event.
            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("docid", currentCard.id);
            intent.putExtra("impid", currentCard.impId);
            intent.putExtra("logmeta", currentCard.log_meta);
            context.startActivity(intent);
        }
    }
}
