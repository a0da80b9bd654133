/*
 * Handles a tap on a leaderboard entry: it reports the doc id together with the leaderboard's
 * current category name and page key, then opens that album's detail page with the
 * MediaReportElement given at construction.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers.viewholderHelper;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.XimaLeaderBoardDataHelper;

import unnamed.ReportEvent;

public class XiMaFMRankListViewActionHelper {

    private MediaReportElement mediaReportElement;

    public XiMaFMRankListViewActionHelper(MediaReportElement mediaReportElement) {
        this.mediaReportElement = mediaReportElement;
    }

    public void onClick(Context context, String docId) {
        // The rank values are read from the leaderboard singleton at click time, so they reflect
        // whatever category and page it holds at that moment.
        new ReportEvent.Builder(26).page(307).docId(docId)
                .addParam("rank_type", XimaLeaderBoardDataHelper.getInstance().getCurrentCategryName())
                .addParam("rank_page", XimaLeaderBoardDataHelper.getInstance().getCurrentPageKey()).send();
        XimaRouterActivity.launchToAlbumDetailPage(context, docId, "album", null, mediaReportElement);
    }

}
