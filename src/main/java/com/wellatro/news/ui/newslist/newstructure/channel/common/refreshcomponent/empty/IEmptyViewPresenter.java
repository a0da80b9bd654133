/*
 * Presenter contract for empty views; its nested view contract requires a Context through
 * context().
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty;

import android.content.Context;

import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

public interface IEmptyViewPresenter extends IRefreshEmptyViewPresenter {

    interface IEmptyView extends IRefreshEmptyView {
        @Override
        Context context();
    }
}
