/*
 * Handles a tap on an album list item: it opens the album detail page for the given doc id and
 * album id, then sends a report event carrying the doc id and the cType as category.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers.viewholderHelper;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

import unnamed.ReportEvent;

public class XiMaFMAlbumListViewActionHelper {

    public void onClick(Context context, String albumDocId, String albumId, String cType, MediaReportElement mediaReportElement) {
        XimaRouterActivity.launchToAlbumDetailPage(context, albumDocId, albumId, null, mediaReportElement);
        new ReportEvent.Builder(26).docId(albumDocId).addParam("category", cType).page(303).send();

    }
}
