/*
 * Refresh use case for the Migu full-program list. It passes the repository and the @IO and @UI
 * qualified schedulers to RefreshUseCase, then receives its transformers through method injection
 * after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data.MiguFullProgramRepository;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramResponse;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

@RefreshScope
public class MiguFullProgramRefreshUseCase extends RefreshUseCase<Card, MiguFullProgramRequest, MiguFullProgramResponse> {

    @Inject
    public MiguFullProgramRefreshUseCase(MiguFullProgramRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    @Override
    @Inject
    public void setTransformers(@RefreshUseCaseTransformers Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>> transformers) {
        super.setTransformers(transformers);
    }

}
