/*
 * Toggles a thumb-up on a comment or on a reply to it. It first records or removes the local mark
 * through HipuDBUtil, then sends the request through RemoteCommentOperator, and when the server
 * returns a comment it asks the peeked card list repository to update the affected card. The local
 * step runs synchronously when the observable is built, so the stored mark changes before any
 * network result arrives. The request's op decides whether the mark is set or cancelled, and its
 * mReply decides whether the mark is kept per comment or per reply; both are keyed by the card id.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.comment;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.newslist.newstructure.comment.data.RemoteCommentOperator;
import com.wellatro.news.ui.newslist.newstructure.common.UpdatableRepositoryManager;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentResponse;
import com.wellatro.news.ui.profile.data.NewProfileComment;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

import unnamed.UseCase;

public class ThumbUpCommentUseCase extends UseCase<CommentRequest, CommentResponse> {
    private final RemoteCommentOperator mRepository;

    public ThumbUpCommentUseCase(
            LifecycleOwner lifecycleOwner,
            Scheduler postExecutionThread,
            Scheduler observingOnThread) {
        super(lifecycleOwner, postExecutionThread, observingOnThread);
        mRepository = new RemoteCommentOperator();
    }

    /**
     * Variant without a lifecycle owner. Like the other constructor, it creates its own operator.
     */
    public ThumbUpCommentUseCase(
            Scheduler postExecutionThread,
            Scheduler observingOnThread) {
        super(postExecutionThread, observingOnThread);
        mRepository = new RemoteCommentOperator();
    }

    @Override
    public Observable<CommentResponse> buildUserCaseObservable(final CommentRequest request) {
        final IUpdatableCardListRepository updatableListRepo = UpdatableRepositoryManager.getInstance().peekRepository();
        // Local marks are skipped entirely when the request has no card, since every mark is keyed
        // by card id.
        if (request.mCard != null) {
            if (request.isCancel()) {
                if (request.mReply == null) {
                    // Each delete and save is guarded by a lookup, so repeating the same request
                    // leaves one stored mark or none rather than adding a duplicate.
                    if (HipuDBUtil.isCommentUp(request.mCard.id, request.mComment.id)) {
                        HipuDBUtil.deleteCommentUp(request.mCard.id, request.mComment.id);
                    }
                } else {
                    if (HipuDBUtil.isReplyUp(request.mCard.id, request.mReply.id)) {
                        HipuDBUtil.deleteReplyUp(request.mCard.id, request.mReply.id);
                    }
                }
            } else {
                if (request.mReply == null) {
                    if (!HipuDBUtil.isCommentUp(request.mCard.id, request.mComment.id)) {
                        HipuDBUtil.saveCommentUp(request.mCard.id, request.mComment.id);
                    }
                } else {
                    if (!HipuDBUtil.isReplyUp(request.mCard.id, request.mReply.id)) {
                        HipuDBUtil.saveReplyUp(request.mCard.id, request.mReply.id);
                    }
                }
            }
        }
        return mRepository.thumbUpComment(request)
                .doOnNext(new Consumer<CommentResponse>() {
                    @Override
                    public void accept(CommentResponse response) throws Exception {
                        Comment mComment = response.mComment;
                        // A response without a comment gives the repository nothing to apply, so
                        // it passes through without updating the list.
                        if (mComment == null) {
                            return;
                        }
                        final Card mCard = request.mCard;
                        if (mCard == null) {
                            return;
                        }

                        // Profile comment cards are refreshed as whole cards, while other cards
                        // get the returned comment applied as sub-info; both calls use code 3.
                        if (mCard instanceof NewProfileComment) {
                            updatableListRepo.updateListCard(mCard, 3);
                        } else {
                            updatableListRepo.updateListCardSubInfo(mCard, mComment, 3);
                        }
                    }
                });
    }
}
