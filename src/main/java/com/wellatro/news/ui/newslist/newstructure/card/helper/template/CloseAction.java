/*
 * Does nothing: processAction and updateRefreshDataAndContext are empty and Data has no fields, so
 * a close template has no effect here.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class CloseAction implements ITemplateAction<CloseAction.Data>  {

    @Override
    public void processAction(IActionDataParser<Data> parser) {
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {

    }

    public static class Data implements IActionData {
    }
}
