/*
 * Opens a topic by turning parsed action data into a new Card and passing it to a shared news card
 * helper. Content of type "hotevent" opens its URL in the browser, and all other content opens as
 * a regular document. updateRefreshDataAndContext has to run first, since it gives the helper its
 * refresh data and context.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class TopicAction implements ITemplateAction<TopicAction.Data> {
    /**
     * Created once per action instance. It receives its refresh data and context only through
     * updateRefreshDataAndContext.
     */
    private CommonNewsCardViewHelper delegateHelper;

    public TopicAction() {
        delegateHelper = CommonNewsCardViewHelper.createFrom();
    }


    @Override
    public void processAction(IActionDataParser<Data> parser) {
        // A null parser makes this a no-op. The factory can supply null for some actions.
        if (parser == null) {
            return;
        }
        Data actionData = parser.parse();
        String originalDocId = actionData.docId;
        String contentType = actionData.cType;
        Card card = new Card();
        card.log_meta = actionData.logMeta;
        card.impId = actionData.impId;
        card.pageId = actionData.pageId;
        // Both id and docid take the same document id.
        card.id = originalDocId;
        card.docid = originalDocId;
        card.cType = contentType;
        card.isGeneralAction = true;

        // Matched case-insensitively. Only this branch uses url, and only the other branch sets
        // displayType.
        if ("hotevent".equalsIgnoreCase(contentType)) {
            card.url = actionData.url;
            delegateHelper.openDocInBrowser(card);
        } else {
            card.displayType = actionData.dType;
            delegateHelper.openDoc(card);
        }
    }


    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        if (refreshData == null) {
            // Falls back to empty refresh data, so the related data is never built from null.
            refreshData = RefreshData.emptyData("");
        }
        ActionHelperRelatedData actionHelperRelatedData = new ActionHelperRelatedData(refreshData, context);
        delegateHelper.updateRelatedData(actionHelperRelatedData);
    }


    public static class Data implements IActionData {
        public String docId;
        public String cType;
        public int dType;
        public String url;
        public String logMeta;
        public String pageId;
        public String impId;
    }
}
