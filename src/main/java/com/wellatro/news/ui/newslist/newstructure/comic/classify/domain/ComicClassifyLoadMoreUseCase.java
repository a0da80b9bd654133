/*
 * Builds the load-more use case for the comic classify list, typed on ComicAlbum items,
 * ComicClassifyRequest input and ComicClassifyResponse output. It hands the repository and the IO
 * and UI schedulers to BaseUseCase and registers a ModifyResponseBeforeSendToObserver transformer.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.domain;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.data.ComicClassifyRepository;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.BaseUseCase;

@RefreshScope
public class ComicClassifyLoadMoreUseCase extends BaseUseCase<ComicAlbum, ComicClassifyRequest, ComicClassifyResponse> {

    @Inject
    public ComicClassifyLoadMoreUseCase(ComicClassifyRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        // This is the only transformer added here, while the refresh use case also adds success
        // and exception tips transformers.
        addTransformer(new ModifyResponseBeforeSendToObserver<>());
    }
}
