/*
 * Keeps two in-memory comment lists for a comic detail screen, the user's own comments and
 * everyone else's, and fills them from CommentRemoteDataSource through RxJava side effects that
 * run as each response passes through. fetchItemList clears both lists and reloads them.
 * fetchMoreAllComments and fetchMoreMyComments page further, sending the hotScore1 of the last
 * held comment as a cursor and appending only comments not already held. fetchItemList and
 * fetchMoreAllComments also strip the user's comments out of the all-comments list. getItemList
 * makes no network call and reports whatever the last completed fetch left in the lists.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.data;

import com.wellatro.news.data.Comment;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.CardListRepository;
import unnamed.CommentRemoteDataSource;
import unnamed.CommentRequest;
import unnamed.CommentResponse;

@RefreshScope
public class ComicCommentRepository implements CardListRepository<Object, CommentRequest, CommentResponse> {
    private CommentRemoteDataSource remoteDataSource;
    /**
     * Grown by the fetch callbacks and passed by reference to RemoveMyCommentsFromAllComments, so
     * that consumer always sees the current contents when it runs.
     */
    private List<Comment> myComments;
    private List<Comment> allComments;
    private int totalCount;

    @Inject
    public ComicCommentRepository(CommentRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
        myComments = new ArrayList<>();
        allComments = new ArrayList<>();
    }

    public Observable<CommentResponse> fetchMoreAllComments(CommentRequest request) {
        // Paging cursor: null when nothing is held yet, otherwise the last held comment's
        // hotScore1; for example, held scores 90, 75, 60 send 60.
        request.lastHotScore = allComments.size() == 0 ? null : allComments.get(allComments.size() - 1).hotScore1;
        return remoteDataSource.fetchAll(request)
                .doOnNext(new RemoveMyCommentsFromAllComments(myComments))
                .doOnNext(new Consumer<CommentResponse>() {
                    @Override
                    public void accept(CommentResponse commentResponse) throws Exception {
                        // removeAll uses Comment equality to drop comments already held, so
                        // overlapping pages add no duplicates; because the response list itself
                        // shrinks, the subscriber also receives only the new comments.
                        if (commentResponse.allComments != null && !commentResponse.allComments.isEmpty())
                            commentResponse.allComments.removeAll(allComments);
                        // Emptiness is checked again because the removeAll above may have emptied
                        // the page.
                        if (commentResponse.allComments != null && !commentResponse.allComments.isEmpty())
                            allComments.addAll(commentResponse.allComments);
                    }
                });
    }

    public Observable<CommentResponse> fetchMoreMyComments(CommentRequest request) {
        // Same cursor rule as fetchMoreAllComments, but taken from the user's own list.
        request.lastHotScore = myComments.size() == 0 ? null : myComments.get(myComments.size() - 1).hotScore1;
        return remoteDataSource.fetchMy(request)
                .doOnNext(new Consumer<CommentResponse>() {
                    @Override
                    public void accept(CommentResponse commentResponse) throws Exception {
                        if (commentResponse.myComments != null && !commentResponse.myComments.isEmpty())
                            commentResponse.myComments.removeAll(myComments);
                        if (commentResponse.myComments != null && !commentResponse.myComments.isEmpty())
                            myComments.addAll(commentResponse.myComments);
                    }
                });
    }

    @Override
    public Observable<CommentResponse> fetchItemList(CommentRequest param) {
        return remoteDataSource.fetchList(param)
                .doOnNext(new Consumer<CommentResponse>() {
                    @Override
                    public void accept(CommentResponse commentResponse) throws Exception {
                        // The lists are cleared inside the callback, not before the request, so
                        // getItemList keeps returning the old lists until a response arrives; an
                        // error never reaches this step and leaves them intact.
                        myComments.clear();
                        allComments.clear();
                    }
                })
                .doOnNext(new RemoveMyCommentsFromAllComments(myComments))
                .doOnNext(new Consumer<CommentResponse>() {
                    @Override
                    public void accept(CommentResponse commentResponse) throws Exception {
                        // Both lists were just cleared, so no filtering against held comments is
                        // needed; the earlier consumer has already removed this response's own
                        // comments from its all list.
                        if (commentResponse.myComments != null && !commentResponse.myComments.isEmpty())
                            myComments.addAll(commentResponse.myComments);
                        if (commentResponse.allComments != null && !commentResponse.allComments.isEmpty())
                            allComments.addAll(commentResponse.allComments);
                    }
                });
    }

    @Override
    public Observable<CommentResponse> fetchNextPage(CommentRequest param) {
        // Paging goes through the two fetchMore methods instead; this completes without emitting.
        return Observable.empty();
    }

    @Override
    public Observable<CommentResponse> getItemList(CommentRequest param) {
        // Wraps the current lists and totalCount with both append flags set to true, without
        // touching the network.
        return Observable.just(CommentResponse.builder()
                .myComments(myComments)
                .allComments(allComments)
                .totalCount(totalCount)
                .canAppendAtHead(true)
                .canAppendAtTail(true)
                .build());
    }

    /**
     * Drops the user's own comments from the "all comments" list of a response.
     */
    public static class RemoveMyCommentsFromAllComments implements Consumer<CommentResponse> {
        /**
         * Usually the repository's live myComments list, so comments held from earlier pages are
         * filtered too.
         */
        public List<Comment> myComments;

        public RemoveMyCommentsFromAllComments(List<Comment> myComments) {
            this.myComments = myComments;
        }

        @Override
        public void accept(CommentResponse commentResponse) throws Exception {
            // Removes both this response's user comments and those held from earlier pages; for
            // example, all [a, b, c], response mine [b] and held mine [c] leave [a].
            if (commentResponse.allComments != null && !commentResponse.allComments.isEmpty()) {
                if (commentResponse.myComments != null && !commentResponse.myComments.isEmpty())
                    commentResponse.allComments.removeAll(commentResponse.myComments);
                if (myComments != null && !myComments.isEmpty())
                    commentResponse.allComments.removeAll(myComments);
            }
        }
    }
}
