/*
 * Refresh presenter for this list. It hands its five list use cases (cache read, refresh, load
 * more, update, get list) to NormalRefreshPresenter in that order and adds no behaviour of its
 * own.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.DNRListUpdateUseCase;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

@RefreshScope
public class DNRListRefreshPresenter extends NormalRefreshPresenter {

    @Inject
    public DNRListRefreshPresenter(@NonNull final DNRListCacheUseCase readCacheUseCase,
            @NonNull final DNRListRefreshUseCase refreshUseCase,
            @NonNull final DNRListLoadMoreUseCase loadMoreUseCase,
            @NonNull final DNRListUpdateUseCase updateUseCase,
            @NonNull final DNRListGetListUseCase getListUseCase) {
        // The argument order must stay as the base constructor expects. The parameters are marked
        // @NonNull, but no null check is made here.
        super(readCacheUseCase, refreshUseCase, loadMoreUseCase, updateUseCase, getListUseCase);
    }
}
