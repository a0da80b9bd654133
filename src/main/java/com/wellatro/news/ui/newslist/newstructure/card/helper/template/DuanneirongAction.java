/*
 * Turns card data into a News object and starts NewsActivity with it. The intent carries
 * refreshData's source type plus the page type and the card's display type as extras.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;

public class DuanneirongAction implements ITemplateAction<DuanneirongAction.Data> {
    private Context context;
    private RefreshData refreshData;

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser == null) {
            return;
        }
        Data data = parser.parse();
        // docid and id both take the card's docId, and isGeneralAction is set true on every card
        // built here.
        Card news = new News();
        news.docid = data.docId;
        news.id = data.docId;
        news.cType = data.cType;
        news.mediaType = data.mType;
        news.displayType = data.dType;
        news.log_meta = data.logMeta;
        news.pageId = data.pageId;
        news.impId = data.impId;
        news.isGeneralAction = true;
        Intent intent = new Intent(context, NewsActivity.class);
        // updateRefreshDataAndContext swaps a null refreshData for an empty instance, so
        // sourceType can be read here once that method has run.
        intent.putExtra("source_type", refreshData.sourceType);
        intent.putExtra("newsData", news);
        intent.putExtra("pageType", Card.PageType.News);
        intent.putExtra("displayType", news.displayType);
        // No new-task flag is added, so the stored context must be one that can start NewsActivity
        // as it stands.
        context.startActivity(intent);
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        if (refreshData == null) {
            refreshData = RefreshData.emptyData("");
        }
        this.context = context;
        this.refreshData = refreshData;
    }

    public static class Data implements IActionData {
        public String docId;
        public int dType;
        public int mType;
        public String cType;
        public String pageId;
        public String logMeta;
        public String impId;
    }
}
