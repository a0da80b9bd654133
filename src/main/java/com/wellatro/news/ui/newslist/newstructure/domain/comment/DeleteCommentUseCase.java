/*
 * Deletes a comment through RemoteCommentOperator and, for each response, asks the currently
 * peeked card list repository to refresh the card the request points at.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.comment;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.comment.data.RemoteCommentOperator;
import com.wellatro.news.ui.newslist.newstructure.common.UpdatableRepositoryManager;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentResponse;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

import unnamed.UseCase;

public class DeleteCommentUseCase extends UseCase<CommentRequest, CommentResponse> {
    private final RemoteCommentOperator mRepository;

    public DeleteCommentUseCase(
            Scheduler postExecutionThread,
            Scheduler observingOnThread) {
        super(postExecutionThread, observingOnThread);
        mRepository = new RemoteCommentOperator();
    }

    @Override
    public Observable<CommentResponse> buildUserCaseObservable(CommentRequest commentRequest) {
        // The repository is peeked once, when the observable is built, and not when the delete
        // completes; the callback below uses that captured instance.
        final IUpdatableCardListRepository updatableListRepo = UpdatableRepositoryManager.getInstance().peekRepository();

        return mRepository.deleteComment(commentRequest)
                .doOnNext(new Consumer<CommentResponse>() {
                    @Override
                    public void accept(CommentResponse commentResponse) {
                        Card mCard = commentRequest.mCard;
                        // Requests built without card() or docId() carry no card, so there is
                        // nothing in the list to refresh and the response passes through
                        // unchanged.
                        if (mCard == null) {
                            return;
                        }

                        // doOnNext only adds a side effect, so the response still reaches
                        // subscribers after the card update with code 6.
                        updatableListRepo.updateListCard(mCard, 6);
                    }
                });
    }
}
