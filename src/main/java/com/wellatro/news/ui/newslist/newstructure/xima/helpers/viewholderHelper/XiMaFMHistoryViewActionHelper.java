/*
 * Handles a tap on a listening-history entry: it reports the click with the entry's doc id, then
 * asks the XimaPlayerHelper singleton to play the recorded track of its album, passing the
 * MediaReportElement given at construction.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers.viewholderHelper;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;

import unnamed.ReportEvent;

public class XiMaFMHistoryViewActionHelper {
    private MediaReportElement mediaReportElement;

    public XiMaFMHistoryViewActionHelper(MediaReportElement mediaReportElement) {
        this.mediaReportElement = mediaReportElement;
    }

    public void onClick(Context context, XiMaHistoryBean data) {
        if (data == null) {
            return;
        }
        new ReportEvent.Builder(26).page(306).docId(data.getDocId()).send();
        // context must be an Activity, since it is cast before the call.
        XimaPlayerHelper.getInstance().click_Nth_Track_In_Album(((Activity) context), true, data.getAlbumId(), data.isPaid(), data.getTrackId(),
                data.getTrackOrderNumber(), 1, data.getDocId(), "album", null, mediaReportElement);
    }
}
