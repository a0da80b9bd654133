/*
 * Keeps the context passed to updateRefreshDataAndContext, while processAction neither parses its
 * payload nor launches anything, so an action of this type has no visible effect.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class NovelAction implements ITemplateAction<NovelAction.Data> {
    private Context context;
    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        this.context = context;
    }

    @Override
    public void processAction(IActionDataParser<Data> parser) {

    }

    public static class Data implements IActionData{

        public String docId;
    }
}
