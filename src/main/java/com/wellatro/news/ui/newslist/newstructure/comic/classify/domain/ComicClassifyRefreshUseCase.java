/*
 * Builds the refresh use case for the comic classify list on RefreshUseCase, with the same
 * repository and IO/UI schedulers as the load-more case. It registers three transformers in this
 * order: response modification, refresh success tips, then refresh exception tips.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.domain;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.data.ComicClassifyRepository;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

@RefreshScope
public class ComicClassifyRefreshUseCase extends RefreshUseCase<ComicAlbum, ComicClassifyRequest, ComicClassifyResponse> {

    @Inject
    public ComicClassifyRefreshUseCase(ComicClassifyRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        // Registration runs in the order written, and the load-more use case registers only the
        // first of these three.
        addTransformer(new ModifyResponseBeforeSendToObserver<>());
        addTransformer(new GenericRefreshSuccessTipsTransformer<>());
        addTransformer(new GenericRefreshExceptionTipsTransformer<>());
    }
}
