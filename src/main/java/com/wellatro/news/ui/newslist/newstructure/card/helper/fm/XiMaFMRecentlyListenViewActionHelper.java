/*
 * Handles taps on the recently-listened audio card: playing the last track, opening its album, and
 * opening the history, favourites or leaderboard screens. Each path builds a MediaReportElement
 * from the card and the inherited refreshData and passes it to the player or router. Every path
 * except launchAlbum first sends a ReportEvent.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.fm;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.XiMaFMRecentlyListenCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;

import unnamed.MediaReportFactory;
import unnamed.ReportEvent;

public class XiMaFMRecentlyListenViewActionHelper extends BaseCardViewActionHelper<XiMaFMRecentlyListenCard> {


    public void launchNews(Context context, XiMaFMRecentlyListenCard card) {
        if (card == null) {
            return;
        }
        new ReportEvent.Builder(2502).
                setPage(203).setRef(1208)
                .setPageId(card.pageId).setCType(card.cType).report();

        MediaReportElement mediaReportElement = MediaReportFactory.createElement(card, refreshData);

        // The context is cast to Activity, so callers must pass an Activity or this throws
        // ClassCastException. It plays card.trackId at card.trackOrderNumber within card.albumId.
        XimaPlayerHelper.getInstance().click_Nth_Track_In_Album((Activity) context, true, card.albumId, card.isPaid, card.trackId, card.trackOrderNumber,
                1, card.docId, card.cType,null, mediaReportElement);
    }

    /**
     * Requires a non-null card, as do the three launchers below. No click event is reported here.
     */
    public void launchAlbum(Context context, XiMaFMRecentlyListenCard card, String category) {
        MediaReportElement mediaReportElement = MediaReportFactory.createElement(card, refreshData);
        XimaRouterActivity.launchToAlbumDetailPage(context, category, card.cType,null, mediaReportElement);
    }

    public void launchHistory(Context context, XiMaFMRecentlyListenCard card) {
        new ReportEvent.Builder(801).
                setPage(203).setTab("more").setRef(1208)
                .setPageId(card.pageId).report();
        MediaReportElement mediaReportElement = MediaReportFactory.createElement(card, refreshData);
        // History and favourites open the same audio page with different index arguments (2 here,
        // 0 in launchFavourite) and different report tabs.
        XimaRouterActivity.launchToMyAudioPage(context, 2, mediaReportElement);
    }

    public void launchFavourite(Context context, XiMaFMRecentlyListenCard card) {
        new ReportEvent.Builder(801).
                setPage(203).setTab("favorite").setRef(1208)
                .setPageId(card.pageId).report();
        MediaReportElement mediaReportElement = MediaReportFactory.createElement(card, refreshData);
        XimaRouterActivity.launchToMyAudioPage(context, 0, mediaReportElement);
    }

    public void launchRankList(Context context, XiMaFMRecentlyListenCard card) {
        new ReportEvent.Builder(801).
                setPage(203).setTab("favorite").setRef(1208)
                .setPageId(card.pageId).report();
        MediaReportElement mediaReportElement = MediaReportFactory.createElement(card, refreshData);
        // Opens the leaderboard after reporting the same event fields as launchFavourite.
        XimaRouterActivity.launchToLeaderboardPage(context, mediaReportElement);
    }
}
