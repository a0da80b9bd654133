/*
 * Hands the history repository and the @IO and @UI schedulers to BaseUseCase and adds nothing
 * else. The repository it receives answers fetchNextPage with an empty observable and marks every
 * response as having no more items.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.data.MiguHistoryRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.BaseUseCase;

@RefreshScope
public class MiguHistoryLoadMoreUseCase extends BaseUseCase<Card, MiguHistoryRequest, MiguHistoryResponse> {

    @Inject
    public MiguHistoryLoadMoreUseCase(MiguHistoryRepository repository,
                                  @IO Scheduler threadScheduler,
                                  @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

}
