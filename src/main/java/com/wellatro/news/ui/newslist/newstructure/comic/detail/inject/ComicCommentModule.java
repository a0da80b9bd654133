/*
 * Dagger module that binds the comment list operations, which are get list, two kinds of load more
 * and refresh, to use cases built from ComicCommentRepository, an @IO scheduler and a @UI
 * scheduler. It also provides the item decoration built from two drawables. Every binding is
 * marked @RefreshScope.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import android.graphics.drawable.Drawable;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicCommentRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.AllCommentLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.CommentGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.CommentRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.MyCommentLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentItemDecoration;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import dagger.Provides;

import io.reactivex.Scheduler;

import unnamed.BaseUseCase;
import unnamed.CommentRequest;
import unnamed.CommentResponse;
import unnamed.GetListUseCase;
import unnamed.RefreshUseCase;
import unnamed.ResourceUtils;

@dagger.Module
public class ComicCommentModule {

    /**
     * The IO scheduler always goes in as threadScheduler and the UI scheduler as
     * postThreadScheduler, the same pairing in every use case provider here.
     */
    @RefreshScope
    @Provides
    public GetListUseCase<Object, CommentRequest, CommentResponse> provideGetListUseCase(
            ComicCommentRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        return new CommentGetListUseCase(repository, threadScheduler, postThreadScheduler);
    }

    @AllCommentLoadMore
    @RefreshScope
    @Provides
    public BaseUseCase<Object, CommentRequest, CommentResponse> provideLoadMoreAllCommentsUseCase(
            ComicCommentRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        return new AllCommentLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
    }

    @MyCommentLoadMore
    @RefreshScope
    @Provides
    public BaseUseCase<Object, CommentRequest, CommentResponse> provideLoadMoreMyCommentUseCase(
            ComicCommentRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        // Builds the same kind of object that
        // MyCommentLoadMoreUseCase_Factory.newMyCommentLoadMoreUseCase returns, but under the
        // @MyCommentLoadMore qualifier.
        return new MyCommentLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
    }

    @RefreshScope
    @Provides
    public RefreshUseCase<Object, CommentRequest, CommentResponse> provideRefreshUseCase(
            ComicCommentRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        return new CommentRefreshUseCase(repository, threadScheduler, postThreadScheduler);
    }

    @RefreshScope
    @Provides
    public ComicCommentItemDecoration provideItemDecoration() {
        // The two drawables are looked up each time this method runs and are passed in this order
        // to the decoration's constructor.
        return new ComicCommentItemDecoration(getDrawable(2131100137),
                getDrawable(2131100138));
    }

    /**
     * Static wrapper around ResourceUtils.getDrawable, so looking up a drawable needs no module
     * instance.
     */
    public static Drawable getDrawable(int resId) {
        return ResourceUtils.getDrawable(resId);
    }
}
