/*
 * Fetches the next page of all comments for a comic. The injected constructor hands the repository
 * and the IO and UI schedulers to BaseUseCase. buildUserCaseObservable maps a CommentRequest to
 * the repository's fetchMoreAllComments stream.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicCommentRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.BaseUseCase;
import unnamed.CommentRequest;
import unnamed.CommentResponse;

@RefreshScope
public class AllCommentLoadMoreUseCase extends BaseUseCase<Object, CommentRequest, CommentResponse> {
    /**
     * Kept with its concrete type so that buildUserCaseObservable can call the comment-specific
     * fetch method, which the base class reference cannot reach.
     */
    private ComicCommentRepository repository;

    @Inject
    public AllCommentLoadMoreUseCase(ComicCommentRepository repository, @IO Scheduler thredScheduler,
                               @UI Scheduler postThreadScheduler) {
        super(repository, thredScheduler, postThreadScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<CommentResponse> buildUserCaseObservable(CommentRequest commentRequest) {
        return repository.fetchMoreAllComments(commentRequest);
    }
}
