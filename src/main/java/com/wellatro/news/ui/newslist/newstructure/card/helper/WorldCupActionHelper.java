/*
 * Handles a tap on an item of a gallery card by sending the parent card to the screen that fits
 * its cType. The tap is first checked against fast repeats, null arguments and full-screen video.
 * It is then tracked, recorded against the refresh data's unique id when that data is present, and
 * turned into a media report element from the parent. Album and audio parents go through the Xima
 * router and comic albums to the comic detail screen, each with its own report event. Any other
 * parent opens NewsActivity by id.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.WorldCupGalleryCard;
import com.wellatro.news.ui.newslist.newstructure.comic.ComicRouter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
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

/**
 * An ActionHelper for World Cup gallery card.
 */
public class WorldCupActionHelper extends BaseCardViewActionHelper<WorldCupGalleryCard> {

    public WorldCupActionHelper(INewsAdapter adapter, @NonNull Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }

    public void onClick(
            @NonNull Context context, @NonNull Card card,
            @NonNull Card parent, @NonNull ActionHelperRelatedData relatedData, int logPos) {

        // A tap that ClickUtil judges fast within a 500 ms window is dropped; this check runs
        // before the null guards.
        if (ClickUtil.isFastClick(500L)) {
            return;
        }
        if (context == null || card == null || parent == null || relatedData == null) {
            return;
        }
        // Taps are ignored while a video is full screen, so a tap cannot open another screen over
        // it.
        if (VideoManager.getInstance().isFullScreen()) {
            return;
        }

        final ContentValues extraLogParams = new ContentValues();
        extraLogParams.put("docId", parent.id);
        // Tracking uses the application context rather than the context passed in.
        EventTracker.trackClick(AppContext.getContext(), "clickGalleryCard");
        if (relatedData.refreshData != null) {
            PageStatManager.getInstance().recordClick(relatedData.refreshData.uniqueId, card, parent);
        }
        // Built once before the branch from the parent and the possibly null refresh data; only
        // the album and audio paths pass it on.
        final MediaReportElement mediaReportElement = MediaReportFactory.create(parent, relatedData.refreshData);
        // cType is compared ignoring case. The comic and audio branches also require the matching
        // subclass, so a comic cType on a plain Card falls through to the NewsActivity branch.
        if ("album".equalsIgnoreCase(parent.cType)) {
            XimaRouterActivity.launchToAlbumDetailPage(
                    context, parent.docid, parent.cType, parent, null, mediaReportElement
            );
            // Album and audio share event 26 with page 203 and card type 1204.
            new ReportEvent.Builder(26)
                    .pageId(203)
                    .cardType(1204)
                    .cType(parent.cType)
                    .docId(parent.docid)
                    .sourcePageId(parent.pageId)
                    .report();
        } else if ("comic".equalsIgnoreCase(parent.cType) && (parent instanceof ComicAlbum)) {
            ComicAlbum comicAlbum = (ComicAlbum) parent;
            ComicRouter.toDetail(context, comicAlbum, logPos, true);
            // The comic report differs: it sends event 2502 on page 17 with card type 5064 and the
            // album's channel name.
            new ReportEvent.Builder(2502)
                    .pageId(17)
                    .cardType(5064)
                    .cType(parent.cType)
                    .docId(parent.docid)
                    .sourcePageId(parent.pageId)
                    .channelName(comicAlbum.channelName)
                    .report();
        } else if ("audio".equalsIgnoreCase(parent.cType)
                && (parent instanceof AudioCard)) {

            // Audio opens the track directly from the card's full JSON content, using an activity
            // resolved from the context.
            XimaRouterActivity.launchToTrackDirectly(
                    CardActionHelper2.getActivity(context), ((AudioCard) parent).fullJsonContent,
                    mediaReportElement
            );
            new ReportEvent.Builder(26)
                    .pageId(203)
                    .cardType(1204)
                    .cType(parent.cType)
                    .docId(parent.docid)
                    .sourcePageId(parent.pageId)
                    .report();
        } else {
            // The fallback passes parent.id to NewsActivity, whereas the other branches use
            // parent.docid.
            final Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("docid", parent.id);
            intent.putExtra("impid", parent.impId);
            intent.putExtra("logmeta", parent.log_meta);
            context.startActivity(intent);
        }
    }

    public WorldCupActionHelper() {
    }

}
