/*
 * Opens the album detail page for an item tapped inside an audio card and reports the click,
 * tagging the event with the containing card's header name and page id. The containing card comes
 * from setXimaFmCard, which must be called before onclick for those fields to be filled.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.fm;

import android.content.ContentValues;
import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.XiMaFMCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

import unnamed.MediaReportFactory;
import unnamed.ReportEvent;

public class XimaFmCardHelper extends BaseCardViewActionHelper<XiMaFMCard> {
    private XiMaFMCard mFMCard;

    public void setXimaFmCard(XiMaFMCard fmCard) {
        mFMCard = fmCard;
    }

    public void onclick(Context context, Card card) {
        if (card == null) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        // With no containing card or no display info, the extras stay empty and the page id below
        // is "".
        CardDisplayInfo cardDisplayInfo = mFMCard == null ? null : mFMCard.mDisplayInfo;
        if (null != cardDisplayInfo) {
            contentValues.put("head_name", cardDisplayInfo.headerName);
        }

        MediaReportElement mediaReportElement = MediaReportFactory.createElement(card, refreshData);

        new ReportEvent.Builder(26)
                .setPage(203)
                .setRef(1206)
                .setCType(card.cType)
                .setDocId(card.docid)
                .setExtra(contentValues)
                .setPageId(mFMCard == null ? "" : mFMCard.pageId)
                .report();
        // Launches after the report, using the tapped card rather than mFMCard.
        XimaRouterActivity.launchToAlbumDetailPage(context,
                card.docid, card.cType, card, null, mediaReportElement);

    }
}
