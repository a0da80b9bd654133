/*
 * Presenter for the comic reading-history list. It is typed on ComicReadingHistory items, a
 * BaseRequest request and a ComicHistoryResponse response, and it passes its two injected use
 * cases up to RefreshPresenter.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicHistoryResponse;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicReadingGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicReadingRefreshUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

import unnamed.BaseRequest;

@RefreshScope
public class ComicReadingHistoryRefreshPresenter
        extends RefreshPresenter<ComicReadingHistory, BaseRequest, ComicHistoryResponse> {

    /**
     * Dagger builds this through the injected constructor. It needs a refresh use case and a
     * get-list use case, and the refresh one is marked non-null.
     */
    @Inject
    public ComicReadingHistoryRefreshPresenter(@NonNull ComicReadingRefreshUseCase refreshUseCase,
                                        ComicReadingGetListUseCase getListUseCase) {
        // Only the second and fifth constructor slots get a use case here, and the other three
        // slots receive null.
        super(null, refreshUseCase, null, null, getListUseCase);
    }
}
