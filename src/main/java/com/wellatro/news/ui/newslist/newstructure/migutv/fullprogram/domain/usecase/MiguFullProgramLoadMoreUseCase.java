/*
 * Load-more use case for the Migu full-program list, built on BaseUseCase with the repository and
 * the @IO and @UI schedulers. Unlike the refresh and get-list use cases, it takes no injected
 * transformer set.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data.MiguFullProgramRepository;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramResponse;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.BaseUseCase;

@RefreshScope
public class MiguFullProgramLoadMoreUseCase extends BaseUseCase<Card, MiguFullProgramRequest, MiguFullProgramResponse> {

    @Inject
    public MiguFullProgramLoadMoreUseCase(MiguFullProgramRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        // Added right after super, so the transformer is in place before the instance can be used;
        // it is the only transformer this class adds.
        addTransformer(new ModifyResponseBeforeSendToObserver<>());
    }
}
