/*
 * Provides an injectable card action helper whose only state is a news adapter, set and read
 * through plain accessors; updateRelatedData leaves that state unchanged, so related data passed
 * in has no effect here.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;

import javax.inject.Inject;

public class MiguTvChannelCardActionHelper implements IActionHelper {
    public INewsAdapter adapter;

    @Inject
    public MiguTvChannelCardActionHelper() {
    }

    public INewsAdapter getAdapter() {
        return adapter;
    }


    @Override
    public void updateRelatedData(ActionHelperRelatedData relatedData) {

    }

    public void setAdapter(INewsAdapter adapter) {
        this.adapter = adapter;
    }
}
