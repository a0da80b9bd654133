/*
 * Handles a tap on a paid album item: the item's id serves both as the doc id of the report event
 * and as the doc id of the album detail page it opens, with the MediaReportElement given at
 * construction.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers.viewholderHelper;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;

import unnamed.ReportEvent;

public class XiMaFMPaidActionHelper {
    private MediaReportElement mediaReportElement;

    public XiMaFMPaidActionHelper(MediaReportElement mediaReportElement) {
        this.mediaReportElement = mediaReportElement;
    }

    public void onClick(Context context, XiMaPaidBean data) {
        if (data == null) {
            return;
        }
        new ReportEvent.Builder(26).page(305).docId(data.id).send();
        XimaRouterActivity.launchToAlbumDetailPage(context, data.id, "album", null, mediaReportElement);
    }
}
