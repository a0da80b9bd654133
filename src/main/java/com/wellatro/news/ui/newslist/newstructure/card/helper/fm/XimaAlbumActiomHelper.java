/*
 * Opens the album detail page for audio album cards and records the click. openDoc reports through
 * PageStatManager only when refreshData is set. onclick picks one of two reporting paths from the
 * card's type and display type before launching. Both pass the router a MediaReportElement built
 * from the card and refreshData.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.fm;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

import unnamed.MediaReportFactory;
import unnamed.PageStatManager;
import unnamed.ReportEvent;

/**
 * Ximalaya card helper
 */

public class XimaAlbumActiomHelper extends NewsBaseCardViewHelper<XiMaFMAlbumCard> {

    private static final String TAG = "XimaAlbumActiomHelper";

    private void reportOfflineCLick(Card card) {
        new ReportEvent.Builder(26)
                .setPage(203)
                .setRef(1207)
                .setCType(card.cType)
                .setDocId(card.docid)
                .setPageId(card.pageId)
                .report();
    }

    private void reportOnlineClick(Card card) {
        // Keyed on the refresh's uniqueId, so refreshData must be non-null here.
        PageStatManager.getInstance().reportClick(refreshData.uniqueId, card, 42);
    }

    @Override
    public void openDoc(XiMaFMAlbumCard card) {
        MediaReportElement mediaReportElement = MediaReportFactory.createElement(card, refreshData);
        // The page is launched before the click is reported. Without refreshData the launch still
        // happens but nothing is reported.
        XimaRouterActivity.launchToAlbumDetailPage(context,
                card.docid, true, card, null, mediaReportElement);
        if (refreshData != null) {
            PageStatManager.getInstance().reportClick(refreshData.uniqueId, card, 42);
        }
    }

    public void onclick(Context context, Card card) {
        if (card == null) {
            return;
        }
        MediaReportElement mediaReportElement = MediaReportFactory.createElement(card, refreshData);

        // Only cType "album" with displayType 1010 takes the online path. For example, "album"
        // with 1010 reports through PageStatManager, while "album" with any other display type
        // sends ReportEvent 26.
        if ("album".equals(card.cType) && 1010 == card.displayType) {
            reportOnlineClick(card);
        } else {
            reportOfflineCLick(card);
        }
        XimaRouterActivity.launchToAlbumDetailPage(context,
                card.docid, card.cType, card, null, mediaReportElement);
    }

    @Override
    public void reportOpenDoc(XiMaFMAlbumCard card) {
        super.reportOpenDoc(card);

    }
}
