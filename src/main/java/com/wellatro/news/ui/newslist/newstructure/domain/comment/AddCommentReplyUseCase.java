/*
 * Posts a reply to a comment through RemoteCommentOperator and turns the resulting
 * TopicPublishTask into a CommentResponse that carries only the reply. Unlike the delete and
 * thumb-up use cases, it does not touch the shared card list repository.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.comment;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.Comment;
import com.wellatro.news.ui.newslist.newstructure.comment.data.RemoteCommentOperator;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import unnamed.TopicPublishTask;
import unnamed.UseCase;

public class AddCommentReplyUseCase extends UseCase<CommentRequest, CommentResponse> {
    private final RemoteCommentOperator mRepository;

    public AddCommentReplyUseCase(
            LifecycleOwner lifecycleOwner,
            Scheduler postExecutionThread,
            Scheduler observingOnThread) {
        super(lifecycleOwner, postExecutionThread, observingOnThread);
        mRepository = new RemoteCommentOperator();
    }

    @Override
    public Observable<CommentResponse> buildUserCaseObservable(CommentRequest commentRequest) {
        // flatMap emits one response for each published task. The comment slot is left null and
        // the message empty, so callers read the new reply from mReply, because
        // CommentResponse.create(cmt, reply, msg) stores its second argument there.
        return mRepository.addCommentReply(commentRequest)
                .flatMap(new Function<TopicPublishTask, ObservableSource<CommentResponse>>() {
                    @Override
                    public ObservableSource<CommentResponse> apply(TopicPublishTask topicPublishTask) {
                        Comment cmt = topicPublishTask.getReply();
                        return Observable.just
                                (CommentResponse.create(
                                        null,
                                        cmt,
                                        ""
                                ));
                    }
                });
    }
}
