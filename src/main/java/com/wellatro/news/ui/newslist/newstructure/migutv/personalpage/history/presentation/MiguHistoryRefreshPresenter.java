/*
 * Specialises the shared refresh presenter for Card items, keyed by MiguHistoryRequest and
 * answered with MiguHistoryResponse, and adds no behaviour of its own.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguHistoryGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguHistoryLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguHistoryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguHistoryRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguHistoryResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class MiguHistoryRefreshPresenter extends RefreshPresenter<Card, MiguHistoryRequest, MiguHistoryResponse> {

    @Inject
    public MiguHistoryRefreshPresenter(@NonNull MiguHistoryRefreshUseCase mhruc,
                                       @NonNull MiguHistoryLoadMoreUseCase mhlmuc,
                                       @NonNull MiguHistoryGetListUseCase mhgluc) {
        // Only the refresh, load-more and get-list use cases are supplied. The first and fourth
        // slots of the base constructor receive null, so whatever those slots drive is not
        // available to this presenter.
        super(null, mhruc, mhlmuc, null, mhgluc);
    }
}
