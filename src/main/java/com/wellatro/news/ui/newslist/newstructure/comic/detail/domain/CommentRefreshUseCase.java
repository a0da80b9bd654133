/*
 * Refreshes the comment list through RefreshUseCase, using the comment repository and the IO and
 * UI schedulers. It registers the generic success tips transformer followed by the
 * comment-specific exception transformer.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicCommentRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.transformer.CommentExceptionTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshSuccessTipsTransformer;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.CommentRequest;
import unnamed.CommentResponse;
import unnamed.RefreshUseCase;

@RefreshScope
public class CommentRefreshUseCase extends RefreshUseCase<Object, CommentRequest, CommentResponse> {

    @Inject
    public CommentRefreshUseCase(ComicCommentRepository repository, @IO Scheduler thredScheduler,
                                 @UI Scheduler postThreadScheduler) {
        super(repository, thredScheduler, postThreadScheduler);
        addTransformer(new GenericRefreshSuccessTipsTransformer<>());
        // Where ComicCatalogRefreshUseCase registers GenericRefreshExceptionTipsTransformer,
        // comment refresh registers CommentExceptionTransformer instead. The success tips
        // transformer is the same in both.
        addTransformer(new CommentExceptionTransformer());
    }
}
