/*
 * Posts a comment on a document through the remote card operator and turns each resulting publish
 * task into a comment response that carries the task's text. The repository is looked up once,
 * when the observable is built. Each emitted response then triggers an update of the commented
 * card in that repository. A nested request type bundles a card, comment text and a flag.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.card.data.RemoteCardOperator;
import com.wellatro.news.ui.newslist.newstructure.common.UpdatableRepositoryManager;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import com.wellatro.thor.domain.BaseUseCase;
import unnamed.TopicPublishTask;

public class AddDocCommentUseCase extends BaseUseCase<CommentRequest, CommentResponse> {
    private final RemoteCardOperator mCardOp = new RemoteCardOperator();

    @Inject
    public AddDocCommentUseCase(LifecycleOwner owner, Scheduler thread, Scheduler postThread) {
        super(owner, thread, postThread);
    }

    @Override
    public Observable<CommentResponse> buildUserCaseObservable(final CommentRequest params) {

        // This is captured before subscription, so a repository swapped in later is not the one
        // updated.
        final IUpdatableCardListRepository updatableListRepo = UpdatableRepositoryManager.getInstance().peekRepository();
        return mCardOp.addDocComment(params).flatMap(new Function<TopicPublishTask, ObservableSource<CommentResponse>>() {
            @Override
            public ObservableSource<CommentResponse> apply(TopicPublishTask task) {
                // The response gets a null first field, the task's text, and an empty string as
                // its last field.
                return Observable.just(CommentResponse.create(null, task.getText(), ""));
            }
        }).doOnNext(new Consumer<CommentResponse>() {

            @Override
            public void accept(CommentResponse commentResponse) {
                Card mCard = params.mCard;
                // A comment without a card still emits its response; only the repository update is
                // skipped.
                if (mCard == null) {
                    return;
                }
                updatableListRepo.updateListCard(mCard, 4);
            }

        });
    };

    public static final class Request {

        public Card mCard;

        public String mContent;

        public boolean mbHasCheckWemedia;

        /**
         * Copies all three arguments into a fresh request without validating any of them.
         */
        public static Request create(Card card, String content, boolean hasCheckWemedia) {
            Request requestValues = new Request();
            requestValues.mCard = card;
            requestValues.mContent = content;
            requestValues.mbHasCheckWemedia = hasCheckWemedia;
            return requestValues;
        }

        private Request() {

        }
    }
}
