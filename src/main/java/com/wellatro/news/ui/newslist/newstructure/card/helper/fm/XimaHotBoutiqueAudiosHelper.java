/*
 * Opens the album detail page for an album tapped inside a container card and reports the click
 * with the container's page id. The container is set through setMaFMHotBoutiqueAudiosCard. If it
 * was never set, the page id is "" and the tap still works.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.fm;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.data.XiMaFMHotBoutiqueAudiosCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

import unnamed.MediaReportFactory;
import unnamed.ReportEvent;

public class XimaHotBoutiqueAudiosHelper extends BaseCardViewActionHelper<XiMaFMHotBoutiqueAudiosCard> {

    private XiMaFMHotBoutiqueAudiosCard mCard;


    public void setMaFMHotBoutiqueAudiosCard(XiMaFMHotBoutiqueAudiosCard xiMaFMHotBoutiqueAudiosCard) {
        mCard = xiMaFMHotBoutiqueAudiosCard;
    }

    public void onclick(Context context, XiMaFMAlbumCard card) {
        if (card == null) {
            return;
        }
        MediaReportElement mediaReportElement = MediaReportFactory.createElement(card, refreshData);

        // The report is sent before the launch, and a null album card does neither.
        new ReportEvent.Builder(26)
                .setPage(203)
                .setRef(1205)
                .setCType(card.cType)
                .setDocId(card.docid)
                .setPageId(mCard == null ? "" : mCard.pageId)
                .report();
        XimaRouterActivity.launchToAlbumDetailPage(context,
                card.docid, card.cType, card, null, mediaReportElement);

    }
}
