/*
 * Passes the history repository to ListUseCase, with the @IO-qualified scheduler as
 * threadScheduler and the @UI-qualified one as postThreadScheduler; it adds no logic, so all its
 * behavior comes from ListUseCase.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.data.MiguHistoryRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.ListUseCase;

@RefreshScope
public class MiguHistoryGetListUseCase extends ListUseCase {

    @Inject
    public MiguHistoryGetListUseCase(MiguHistoryRepository repository,
                                 @IO Scheduler threadScheduler,
                                 @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }
}
