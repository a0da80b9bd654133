/*
 * Builds a NewsLiveCard from the card's ids and log fields and lets a ZhiboCardViewActionHelper
 * open it. The helper is created in the constructor. updateRefreshDataAndContext gives it
 * refreshData and context wrapped in ActionHelperRelatedData, so that call must come before
 * processAction for the helper to have them.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.NewsLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.ZhiboCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class LiveVideoAction implements ITemplateAction<LiveVideoAction.Data> {
    private ZhiboCardViewActionHelper delegateHelper;

    public LiveVideoAction() {
        delegateHelper = ZhiboCardViewActionHelper.createFrom();
    }

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser == null) {
            return;
        }
        Data data = parser.parse();
        Card card = new NewsLiveCard();
        // id and docid share the parsed docId, and isGeneralAction is set true on every card built
        // here.
        card.docid = card.id = data.docId;
        card.log_meta = data.logMeta;
        card.pageId = data.pageId;
        card.impId = data.impId;
        card.isGeneralAction = true;
        delegateHelper.openDoc(card);
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        // An empty RefreshData replaces null, so the helper always receives a non-null one.
        if (refreshData == null) {
            refreshData = RefreshData.emptyData("");
        }
        ActionHelperRelatedData actionHelperRelatedData = new ActionHelperRelatedData(refreshData, context);
        delegateHelper.updateRelatedData(actionHelperRelatedData);
    }

    public static class Data implements IActionData {
        public String docId;
        public String pageId;
        public String impId;
        public String logMeta;
    }
}
