/*
 * Rebuilds a JokeCard from card ids and hands it to a JokeCardViewHelper, which opens either the
 * document or its comments. The helper is created once in the constructor. It receives refreshData
 * and context through updateRefreshDataAndContext, so that call should come before processAction.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.JokeCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class JokeAction implements ITemplateAction<JokeAction.Data> {
    private JokeCardViewHelper delegateHelper;

    public JokeAction() {
        delegateHelper = JokeCardViewHelper.createFrom("template");
    }

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser == null) {
            return;
        }
        Data data = parser.parse();
        JokeCard card = new JokeCard();
        // id and docid share the parsed docId, and isGeneralAction is set true as in the other
        // card actions here.
        card.id = card.docid = data.docId;
        card.cType = data.cType;
        card.log_meta = data.logMeta;
        card.pageId = data.pageId;
        card.impId = data.impId;
        card.isGeneralAction = true;
        // isComment selects openDocFromComment; otherwise the helper's normal openDoc path is
        // used.
        if (data.isComment) {
            delegateHelper.openDocFromComment(card);
        } else {
            delegateHelper.openDoc(card);
        }
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        // A null refreshData becomes an empty one before it is wrapped with the context and handed
        // to the helper.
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
        public String cType;
        public String logMeta;
        public boolean isComment;
    }
}
