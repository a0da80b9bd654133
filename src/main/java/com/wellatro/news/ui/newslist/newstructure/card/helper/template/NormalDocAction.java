/*
 * Builds a News item from a parsed document payload and opens it through a
 * CommonNewsCardViewHelper, either as a normal document or from its comment entry, depending on
 * isComment. updateRefreshDataAndContext supplies the helper's refresh data and context. When the
 * host is a HipuWebViewActivity showing a ReBangCard, it also tags the action source.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;

import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class NormalDocAction implements ITemplateAction<NormalDocAction.Data> {

    private CommonNewsCardViewHelper delegateHelper = CommonNewsCardViewHelper.createFrom();

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser==null) return;
        Data data = parser.parse();

        News news = new News();
        // Both id and docid take docId, and the item is marked isGeneralAction, as MiguTVAction
        // does for its card.
        news.id = news.docid = data.docId;
        news.mediaType = data.mType;
        news.cType = data.cType;
        news.isGov = data.isGov;
        news.log_meta = data.logMeta;
        news.pageId = data.pageId;
        news.impId = data.impId;
        news.url = data.url;
        news.isGeneralAction = true;
        news.channelFromId = data.channelFromId;
        // An unset isComment is false, so a payload without it opens the document normally.
        if (!data.isComment){
            delegateHelper.openDoc(news);
        }else {
            delegateHelper.openDocFromComment(news);
        }

    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        if (refreshData == null){
            // A null refresh data becomes an empty one, so ActionHelperRelatedData is never built
            // from null.
            refreshData = RefreshData.emptyData("");
        }
        // This method only sets actionSrc and never clears it, so once it is HotListView it stays
        // that way for later calls on this instance.
        if (context instanceof HipuWebViewActivity){
            if (((HipuWebViewActivity) context).mCard instanceof ReBangCard){
                delegateHelper.actionSrc = "HotListView";
            }
        }
        ActionHelperRelatedData actionHelperRelatedData = new ActionHelperRelatedData(refreshData,context);
        delegateHelper.updateRelatedData(actionHelperRelatedData);
    }

    public static class Data implements IActionData{
        public boolean isComment;
        public String docId;
        public int mType;
        public String pageId;
        public String cType;
        public boolean isTransit;
        public String logMeta;
        public boolean isGov;
        public String url;
        public String channelFromId;
        public String impId;
    }
}
