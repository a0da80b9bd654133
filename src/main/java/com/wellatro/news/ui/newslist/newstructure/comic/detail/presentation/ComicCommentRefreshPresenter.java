/*
 * RefreshPresenter specialized for comment requests and responses. It wires in the refresh,
 * all-comment load-more and get-list use cases, which ComicCommentPresenter then drives.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.AllCommentLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.CommentGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.CommentRefreshUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

import unnamed.CommentRequest;
import unnamed.CommentResponse;

@RefreshScope
public class ComicCommentRefreshPresenter extends RefreshPresenter<Object, CommentRequest, CommentResponse> {
    @Inject
    public ComicCommentRefreshPresenter(@NonNull CommentRefreshUseCase refreshUseCase, @NonNull AllCommentLoadMoreUseCase loadMoreUseCase, @NonNull CommentGetListUseCase getListUseCase) {
        // The first and fourth base-class slots get null; this subclass supplies only the refresh,
        // load-more and get-list use cases.
        super(null, refreshUseCase, loadMoreUseCase, null, getListUseCase);
    }
}
