/*
 * Builds a ComicAlbum from card data plus the current channel and group held in refreshData, then
 * opens its detail page through ComicRouter.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.ComicRouter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * 漫画
 *
 */
public class ComicAction implements ITemplateAction<ComicAction.Data> {
    private Context context;
    private RefreshData refreshData;

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser == null) {
            return;
        }
        Data data = parser.parse();
        // The album is a new object. Ids and log data come from the card, while channel and group
        // ids come from the stored refreshData.
        ComicAlbum news = new ComicAlbum();
        news.docid = data.docId;
        news.pageId = data.pageId;
        news.impId = data.impId;
        news.log_meta = data.logMeta;
        Channel channel = refreshData.channel;
        // A null channel leaves channelId and channelFromId null instead of stopping the launch.
        news.channelId = channel != null ? channel.id : null;
        news.channelFromId = channel != null ? channel.fromId : null;
        news.groupId = refreshData.groupId;
        news.groupFromId = refreshData.groupFromId;
        // The last argument tells the router whether the caller is the home activity.
        ComicRouter.toDetail(context, news, data.isDefaultSetToCatalog, -1, -1, false, context instanceof NavibarHomeActivity);
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        // A null refreshData is replaced with an empty one, so processAction can read its channel
        // and group fields.
        if (refreshData == null) {
            refreshData = RefreshData.emptyData("");
        }
        this.context = context;
        this.refreshData = refreshData;
    }

    public static class Data implements IActionData {
        public String docId;
        public String pageId;
        public String logMeta;
        public String impId;
        public boolean isDefaultSetToCatalog;
    }
}
