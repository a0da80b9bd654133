/*
 * Use case that fetches the Migu full-program list. It hands the repository and the @IO and @UI
 * qualified schedulers to GetListUseCase. Its transformers arrive by method injection after
 * construction, so the base class holds none until setTransformers runs.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data.MiguFullProgramRepository;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramResponse;
import com.wellatro.thor.annotation.GetListUseCaseTransformers;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.GetListUseCase;

@RefreshScope
public class MiguFullProgramGetListUseCase extends GetListUseCase<Card,
        MiguFullProgramRequest, MiguFullProgramResponse> {

    @Inject
    public MiguFullProgramGetListUseCase(MiguFullProgramRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    @Override
    @Inject
    public void setTransformers(@GetListUseCaseTransformers Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>> transformers) {
        super.setTransformers(transformers);
    }
}
