/*
 * Refresh use case for the history list, built on RefreshUseCase with the history repository and
 * the @IO and @UI schedulers.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.data.MiguHistoryRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

@RefreshScope
public class MiguHistoryRefreshUseCase extends RefreshUseCase<Card, MiguHistoryRequest, MiguHistoryResponse> {

    @Inject
    public MiguHistoryRefreshUseCase(MiguHistoryRepository repository,
                                   @IO Scheduler threadScheduler,
                                   @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        // Registers the history tips transformer, so an empty-history NullDataException from the
        // repository carries the history-specific tip.
        addTransformer(new MiguHistoryExceptionTipsTransformer());
    }
}
