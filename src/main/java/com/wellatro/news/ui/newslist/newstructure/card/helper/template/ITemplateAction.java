package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/** Runs one kind of template action with the data its parser gives. */
public interface ITemplateAction<T extends IActionData> {
    void processAction(IActionDataParser<T> parser);

    void updateRefreshDataAndContext(RefreshData refreshData, Context context);
}
