/*
 * Routes parsed audio data either to an album detail page or straight to playing one track.
 * updateRefreshDataAndContext must run first, because both paths read the stored context and
 * refreshData. A null refreshData is swapped for empty data so those reads do not throw.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;

import unnamed.MediaReportFactory;

public class XimaAudioAction implements ITemplateAction<XimaAudioAction.Data> {
    private Context context;
    private RefreshData refreshData;


    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser == null) {
            return;
        }
        Data data = parser.parse();
        long aid = data.albumId;
        long tid = data.trackId;
        String docid = data.docId;
        MediaReportElement mediaReportElement = MediaReportFactory.create(null, refreshData);
        // A zero album or track id, such as one the parsed data left unset, also sends the user to
        // the album page. Both ids must be non-zero to play directly.
        if (data.playInAlbum || aid == 0 || tid == 0) {
            // The negated playInAlbum is passed as an argument, so this argument is true only when
            // the page was reached because an id was zero.
            XimaRouterActivity.launchToAlbumDetailPage(context, docid, "album", null, data.autoPlay, null, mediaReportElement, data.orderNum, data.trackId, aid, !data.playInAlbum, true);
        } else {
            int position = data.orderNum;
            boolean isPaid = data.isPaid;
            // Plays the track at orderNum within the album. This cast requires an Activity
            // context.
            XimaPlayerHelper.getInstance().click_Nth_Track_In_Album((Activity) context, true, aid, isPaid, tid, position, refreshData.sourceType, docid, "album", refreshData.pushMeta, mediaReportElement);
        }
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        this.refreshData = refreshData == null ? RefreshData.emptyData("") : refreshData;
        this.context = context;
    }

    public static class Data implements IActionData {
        public String docId;
        public boolean playInAlbum;
        public long albumId;
        public long trackId;
        public boolean isPaid;
        public boolean isTransit;
        public int orderNum;
        public boolean autoPlay;
    }
}
