/*
 * Sends comment actions (like, delete and reply) to the server and exposes each as an RxJava
 * Observable. Like and delete go through a CommentApi created per call by ApiFactory and map the
 * server reply into a CommentResponse. Reply wraps a callback-driven TopicPublishTask and reads
 * its outcome through result state inherited from ApiTaskHelper. In the delete and reply paths,
 * API error code 25 is turned into NeedBindMobileException.
 */
package com.wellatro.news.ui.newslist.newstructure.comment.data;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.newstructure.comment.helper.CommentTipsUtil;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.ApiTaskHelper;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.NeedBindMobileException;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentResponse;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.json.JSONObject;

import unnamed.ApiFactory;
import unnamed.CommentApi;
import unnamed.StringUtil;
import unnamed.TaskListener;
import unnamed.TopicPublishTask;

public class RemoteCommentOperator extends ApiTaskHelper {

    /**
     * Emits one CommentResponse that carries the request's comment with its like count updated
     * from the server.
     */
    public Observable<CommentResponse> thumbUpComment(CommentRequest request) {
        return ApiFactory.create(CommentApi.class)
                .thumbUpComment(request.commentId, request.replyId, request.op)
                .map(new Function<JSONObject, Integer>() {
                    @Override
                    public Integer apply(JSONObject response) throws Exception {
                        // optInt returns 0 when the "like" key is missing, so a reply without it
                        // sets the count to 0.
                        return response.optInt("like");
                    }
                })
                .zipWith(Observable.just(request), new BiFunction<Integer, CommentRequest, CommentResponse>() {
                    @Override
                    public CommentResponse apply(Integer likeCount, CommentRequest request) throws Exception {
                        // This mutates the comment object held by the caller's request, not a
                        // copy.
                        request.mComment.likeCount = likeCount;
                        return CommentResponse.create(request.mComment, request.mReply, CommentTipsUtil.getCommentSuccessTips());
                    }
                });
    }

    /**
     * Deletes a reply when replyId is set and the whole comment otherwise. It emits one
     * CommentResponse with an empty tip once the server answers.
     */
    public Observable<CommentResponse> deleteComment(CommentRequest request) {
        Observable<JSONObject> observable;
        // An empty or absent replyId selects comment deletion by commentId, and any other value
        // selects reply deletion by replyId.
        if (StringUtil.isEmpty(request.replyId)) {
            observable = ApiFactory.create(CommentApi.class)
                    .deleteComment(request.docId, request.docId, request.commentId);
        } else {
            observable = ApiFactory.create(CommentApi.class)
                    .deleteReply(request.docId, request.docId, request.replyId);
        }
        // The server body is ignored, and the zip only waits for the API call to emit.
        return Observable.just(request)
                .zipWith(observable, new BiFunction<CommentRequest, JSONObject, CommentResponse>() {
                    @Override
                    public CommentResponse apply(CommentRequest request, JSONObject response) throws Exception {
                        return CommentResponse.create(request.mComment, request.mReply, "");
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Observable<CommentResponse>>() {
                    @Override
                    public Observable<CommentResponse> apply(Throwable throwable) throws Exception {
                        // Error code 25 becomes NeedBindMobileException; downstream sees that error
                        // instead of the original one.
                        if (throwable instanceof ApiException) {
                            if (((ApiException) throwable).errorCode == 25) {
                                return Observable.error(new NeedBindMobileException());
                            }
                        }
                        return Observable.error(throwable);
                    }
                });
    }

    public Observable<TopicPublishTask> addCommentReply(CommentRequest request) {
        // The task is created and dispatched inside subscribe, so each subscription sends its own
        // reply request.
        return Observable.create(new ObservableOnSubscribe<TopicPublishTask>() {
            @Override
            public void subscribe(final ObservableEmitter<TopicPublishTask> e) {
                TopicPublishTask task = new TopicPublishTask(new TaskListener() {
                    @Override
                    public void onAllFinish(BaseTask baseTask) {
                        // Once the subscriber has disposed, the task's result is dropped.
                        if (e.isDisposed()) {
                            return;
                        }
                        TopicPublishTask task1 = (TopicPublishTask) baseTask;
                        // This must run before the checks below, because isApiSuccess,
                        // isTaskSuccess and the error getters read the state it sets.
                        updateApiTask(task1);
                        // On success the finished task itself is emitted, followed by completion.
                        if (isApiSuccess()) {
                            e.onNext(task1);
                            e.onComplete();
                        } else {
                            // The task ran but the API rejected it: code 25 becomes
                            // NeedBindMobileException, and any other code becomes an ApiException
                            // carrying the server message.
                            if (isTaskSuccess()) {
                                int error = getApiErrorCode();
                                if (error == 25) {
                                    e.onError(new NeedBindMobileException());
                                } else {
                                    e.onError(new ApiException(error, getApiErrorString()));
                                }
                            } else {
                                // The task itself failed, so the error carries the task's code and
                                // an empty message.
                                e.onError(new ApiException(getTaskErrorCode(), ""));
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!e.isDisposed()) {
                            e.onComplete();
                        }
                    }
                });
                // mCard and mReply are read without checks, so both must be non-null in the
                // request.
                task.setParams(
                        request.mCard.id,
                        request.mContent,
                        request.mReply.id,
                        request.mCard.log_meta,
                        request.mCard.impId,
                        request.mbShowWemedia,
                        request.mLongitude,
                        request.mLatitude);
                // The Xima check comes first, so a XimaAudioCard whose cType is "comic" is still
                // sent as "album".
                if (request.mCard instanceof XimaAudioCard) {
                    task.setType("album");
                } else if (request.mCard instanceof ComicAlbum || "comic".equals(request.mCard.cType)) {
                    task.setType("comic");
                } else {
                    task.setType(request.mCard.cType);
                }
                // Dispatch happens last, after the params and type are set.
                task.dispatch();
            }
        });
    }
}
