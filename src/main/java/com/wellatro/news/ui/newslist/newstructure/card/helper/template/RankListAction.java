/*
 * Opens a leaderboard page for either the ximafm or the comic section, chosen by the payload type,
 * with rankType and rankListId selecting the board. Context and refresh data both come from
 * updateRefreshDataAndContext and must be set before processAction.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.ComicRouter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

import unnamed.MediaReportFactory;

public class RankListAction implements ITemplateAction<RankListAction.Data> {
    private Context context;
    private RefreshData refreshData;

    @Override
    public void processAction(IActionDataParser<RankListAction.Data> parser) {
        if (parser == null) return;

        Data data = parser.parse();
        String type = data.type;
        String rankType = data.rankType;
        int rankListId = data.rankListId;

        // The literal comes first, so a null type matches neither branch and nothing opens; the
        // comparison ignores case, so "XimaFM" also matches.
        if ("ximafm".equalsIgnoreCase(type)){
            // Only this branch uses the stored refresh data, which is wrapped into a media report
            // and passed to the launch.
            XimaRouterActivity.launchToLeaderboardPage(context,rankType,rankListId,
                    MediaReportFactory.create(null,refreshData));
        }else if ("comic".equalsIgnoreCase(type)){
            ComicRouter.toBoard(context,rankType,rankListId);
        }
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        this.context = context;
        this.refreshData = refreshData;
    }

    public static class Data implements IActionData {

        public String type;
        public String rankType;
        public int rankListId;
    }
}
