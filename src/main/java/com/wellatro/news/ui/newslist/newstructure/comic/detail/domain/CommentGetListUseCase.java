/*
 * Loads the first list of comments through GetListUseCase, using the comment repository and the IO
 * and UI schedulers. It registers a single generic ModifyResponseBeforeSendToObserver.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicCommentRepository;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.CommentRequest;
import unnamed.CommentResponse;
import unnamed.GetListUseCase;

@RefreshScope
public class CommentGetListUseCase extends GetListUseCase<Object, CommentRequest, CommentResponse> {
    @Inject
    public CommentGetListUseCase(ComicCommentRepository repository, @IO Scheduler thredScheduler,
                                 @UI Scheduler postThreadScheduler) {
        super(repository, thredScheduler, postThreadScheduler);
        // The type arguments are inferred from the use case. Unlike CommentRefreshUseCase, this
        // class registers no tips or exception transformer.
        addTransformer(new ModifyResponseBeforeSendToObserver<>());
    }
}
