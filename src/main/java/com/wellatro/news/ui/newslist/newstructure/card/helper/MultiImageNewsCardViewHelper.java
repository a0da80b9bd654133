/*
 * Handles the featured comment on multi-image news cards. getAmazingComment picks the first
 * non-blank comment and reports its display. thumbUpAmazingComment records a like locally and
 * sends it to the server. openDoc and reportThumbUpAmazingComment both report through
 * _reportAmazingComment with card 1047. Likes are kept in the local database keyed by card id and
 * comment id, so a repeat call returns the comment without counting it again.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.content.Context;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.ThumbUpCommentUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.BlackListChecker;
import unnamed.ChannelListObserver;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class MultiImageNewsCardViewHelper extends NewsBaseCardViewHelper<News> implements IAmazingCommentActionHelper<News> {
    /**
     * Create form multi image news card view helper.
     *
     * @return the multi image news card view helper
     */
    public static MultiImageNewsCardViewHelper createFrom() {
        return new MultiImageNewsCardViewHelper();
    }

    public MultiImageNewsCardViewHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }

    public MultiImageNewsCardViewHelper() {
    }

    @Override
    public Comment getAmazingComment(News card) {
        if (card == null) {
            return null;
        }

        Comment comment = null;
        // Only the first comment is considered; if it is null or blank the card gets none. Event
        // 3261 is sent each time a usable comment is returned.
        if (card.amazingComments != null && !card.amazingComments.isEmpty()) {
            comment = card.amazingComments.get(0);
            if (comment == null || StringUtil.isBlank(comment.comment)) {
                return null;
            }
            new ReportEvent.Builder(3261)
                    .send();
        }

        return comment;
    }

    @Override
    public void openDoc(News card) {
        super.openDoc(card);
        _reportAmazingComment(2502, card);
    }

    @Override
    public void reportThumbUpAmazingComment(News card) {
        _reportAmazingComment(902, card);
    }

    @Override
    public Comment thumbUpAmazingComment(News card, Comment comment) {
        if (comment == null || card == null) {
            return null;
        }
        if (BlackListChecker.isBlocked(comment.mCommentUtk)) {
            ToastUtil.show(BlackListChecker.getBlockedTip(), false);
            return null;
        }
        // Already liked: the comment is returned as is, so likeCount is not raised twice.
        if (HipuDBUtil.isCommentUp(card.id, comment.id)) {
            return comment;
        }
        // Because the like is saved before the request, a second tap while the request is running
        // already hits the check above.
        HipuDBUtil.saveCommentUp(card.id, comment.id);
        new ThumbUpCommentUseCase(adapter.getPresenter().getLifecycleOwner(),
                Schedulers.io(), AndroidSchedulers.mainThread())
                .execute(CommentRequest.newBuilder()
                        .card(card)
                        .comment(comment)
                        .build(), new ChannelListObserver<CommentResponse>() {

                });
        // likeCount is raised at once without waiting for the server; the observer overrides no
        // callbacks.
        comment.likeCount++;
        return comment;
    }

    private void _reportAmazingComment(int actionId, Card card) {
        // The page defaults to 0 when the context gives no page enum id; a null card reports an
        // empty doc id.
        int entrance = 0;
        if (context instanceof PageEnumProvider) {
            entrance = ((PageEnumProvider) context).getPageEnumId();
        }

        new ReportEvent.Builder(actionId)
                .page(entrance)
                .card(1047)
                .docId(card != null ? card.id : "")
                .send();
    }
}
