/*
 * Turns card actions into server calls: commenting, dislike, bad feedback, UGC deletion, favorite
 * and unfavorite, thumbs, best-article recommendation and source-channel search. Most methods wrap
 * a callback task in Observable.create. The subscribe step builds the task with a TaskListener,
 * sets its parameters and dispatches it. onAllFinish records the task through the inherited
 * updateApiTask and then reads isApiSuccess and isTaskSuccess to pick what to emit, while onCancel
 * completes without a value. Thumbs and recommendation instead chain ApiFactory services with map,
 * zipWith or flatMap. dislikeDoc returns nothing and reports through EventBus, and several methods
 * change the passed Card in place.
 */
package com.wellatro.news.ui.newslist.newstructure.card.data;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.data.BestArticleRecCard;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.ApiTaskHelper;
import com.wellatro.news.ui.newslist.newstructure.domain.card.BadFeedbackDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.DeleteUgcUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.DislikeDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.FavoriteDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.FetchRecommendDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.SearchDocRecommendChannelUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.NeedBindMobileException;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;
import com.wellatro.news.ui.newslist.newstructure.domain.comment.model.CommentRequest;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCDeleteApi;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.BadFeedbackDocApi;
import unnamed.ChannelApi;
import unnamed.ChannelManager;
import unnamed.ChannelMatch;
import unnamed.DislikeDocApi;
import unnamed.DislikeResultEvent;
import unnamed.FavoriteDocApi;
import unnamed.FavoriteExternalDocApi;
import unnamed.ApiFactory;
import unnamed.ApiService;
import unnamed.AppSettings;
import unnamed.ResourceUtils;
import unnamed.RxTransformers;
import unnamed.SearchChannelApi;
import unnamed.StringUtil;
import unnamed.TaskListener;
import unnamed.TopicPublishTask;
import unnamed.UnFavoriteDocApi;

/**
 * Listener callbacks call updateApiTask on this instance and then read the success flags and error
 * codes back from it, so those reads must come right after the update within the same callback.
 */
public class RemoteCardOperator extends ApiTaskHelper {

    /** Add a doc comment */
    public Observable<TopicPublishTask> addDocComment(final CommentRequest request) {
        // The card is captured when the method is called, but the task is only built and sent when
        // the Observable is subscribed.
        final Card card = request.mCard;

        return Observable.create(new ObservableOnSubscribe<TopicPublishTask>() {
            @Override
            public void subscribe(final ObservableEmitter<TopicPublishTask> e) {
                TopicPublishTask task = new TopicPublishTask(new TaskListener() {
                    @Override
                    public void onAllFinish(BaseTask task) {
                        // After disposal the result is ignored and nothing is emitted.
                        if (e.isDisposed()) {
                            return;
                        }

                        TopicPublishTask topicPublishTask = (TopicPublishTask) task;
                        updateApiTask(topicPublishTask);
                        if (isApiSuccess()) {
                            e.onNext(topicPublishTask);
                            e.onComplete();

                        } else {
                            // If the task succeeded but the API did not, the API error code and
                            // string are used, and code 25 becomes NeedBindMobileException. If the
                            // task itself failed, an ApiException carries the task error code and
                            // an empty message.
                            if (isTaskSuccess()) {
                                // 还未绑定手机号的情况
                                int apiErrorCode = getApiErrorCode();
                                if (apiErrorCode == 25) {
                                    e.onError(new NeedBindMobileException());
                                } else {
                                    e.onError(new ApiException(apiErrorCode, getApiErrorString()));
                                }
                            } else {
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

                task.setParams(card.id, request.mContent, card.log_meta, card.impId,
                        request.mbShowWemedia, card.title_sn, request.mLongitude,
                        request.mLatitude, card.pageId);
                // Type is chosen in this order: a topic request is always "answer_reply";
                // otherwise XimaAudioCard gives "album"; ComicAlbum or cType "comic" gives
                // "comic"; any other card sends its own cType, e.g. "video" stays "video".
                if (request.mbIsTopic) {
                    task.setType("answer_reply");
                } else {
                    if (request.mCard instanceof XimaAudioCard) {
                        task.setType("album");
                    } else if (request.mCard instanceof ComicAlbum
                            || "comic".equals(request.mCard.cType)) {
                        task.setType("comic");
                    } else {
                        task.setType(request.mCard.cType);
                    }
                }
                task.dispatch();
            }
        });
    }

    /** Dislike a doc, the result is posted on the event bus */
    public void dislikeDoc(final DislikeDocUseCase.Request request) {
        // Returns immediately. Each finish or cancel of the task posts exactly one
        // DislikeResultEvent, with code 0 and an empty message meaning success.
        DislikeDocApi dislikeDocApi = new DislikeDocApi(new TaskListener() {
            @Override
            public void onAllFinish(BaseTask task) {
                DislikeDocApi api = (DislikeDocApi) task;
                // Uses a fresh helper instead of the inherited one, so reading this result does
                // not touch the instance state other callbacks rely on.
                ApiTaskHelper helper = new ApiTaskHelper();
                helper.updateApiTask(api);
                if (helper.isApiSuccess()) {
                    EventBus.getDefault().post(new DislikeResultEvent(0, ""));
                } else {
                    if (helper.isTaskSuccess()) {
                        EventBus.getDefault().post(
                                new DislikeResultEvent(helper.getApiErrorCode(),
                                        helper.getApiErrorString()));
                    } else {
                        // On task failure the task error code is paired with a fixed string
                        // resource. Cancel sends -1 with the same resource.
                        EventBus.getDefault().post(
                                new DislikeResultEvent(helper.getTaskErrorCode(),
                                        ResourceUtils.getString(2131820981)));
                    }
                }
            }

            @Override
            public void onCancel() {
                EventBus.getDefault().post(new DislikeResultEvent(-1,
                        ResourceUtils.getString(2131820981)));
            }
        });

        Card card = request.card;
        // A null card is replaced by a blank Card so that the parameter reads below still run.
        if (card == null) {
            card = new Card();
        }

        // docid source: a ContentCard with a real doc id sends card.id. Otherwise only a
        // BaseTemplate sends template_id, plus card.docid when that is non-empty. Any other card
        // sends no docid.
        if (card instanceof ContentCard && ((ContentCard) card).hasRealDocId()) {
            dislikeDocApi.addParam("docid", card.id);

        } else {
            if (card instanceof BaseTemplate) {
                dislikeDocApi.addParam("template_id", String.valueOf(((BaseTemplate) card).template));
                if (!StringUtil.isEmpty(card.docid)) {
                    dislikeDocApi.addParam("docid", card.docid);
                }
            }
        }

        if (!StringUtil.isEmpty(card.dislike_type_action)) {
            dislikeDocApi.addParam("dislike_type_action", card.dislike_type_action);
        }
        dislikeDocApi.addParam("channel_id", card.channelId);
        dislikeDocApi.addParam("data_type", String.valueOf(request.dataType));
        dislikeDocApi.addParam("meta", card.log_meta);
        dislikeDocApi.addParam("impid", card.impId);
        dislikeDocApi.addParam("itemid", card.id);
        dislikeDocApi.addParam("ctype", card.cType);
        dislikeDocApi.addParam("detail", request.finalReason);
        dislikeDocApi.addParam("channel_fromids", request.channelFromId);
        dislikeDocApi.addParam("dlkreason", request.dislikeReason);
        final int reason = request.reason;
        // -1 means no reason and sends an empty string; a reason of 3 sends "3".
        dislikeDocApi.addParam("reason", reason == -1 ? "" : String.valueOf(reason));
        dislikeDocApi.addParam("in_content", String.valueOf(request.isInContent));
        dislikeDocApi.addParam("source", request.source);
        dislikeDocApi.dispatch();
    }

    /** Not implemented, always returns null */
    public Observable<CardResponse> commentDoc(Card card) {
        return null;
    }

    /** Bad feedback on a doc */
    public Observable<CardResponse> badfeedbackOnDoc(final BadFeedbackDocUseCase.Request request) {
        // Emits the request's card once the task finishes, whatever the API outcome. updateApiTask
        // still records the result, but nothing here checks it.
        final Card card = request.mCard;

        return Observable.create(new ObservableOnSubscribe<CardResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<CardResponse> e) {
                BadFeedbackDocApi badFeedbackDocApi = new BadFeedbackDocApi(
                        new TaskListener() {
                            @Override
                            public void onAllFinish(BaseTask task) {
                                BadFeedbackDocApi api = (BadFeedbackDocApi) task;
                                updateApiTask(api);
                                if (!e.isDisposed()) {
                                    e.onNext(CardResponse.create(request.mCard));
                                    e.onComplete();
                                }
                            }

                            @Override
                            public void onCancel() {
                                if (!e.isDisposed()) {
                                    e.onComplete();
                                }
                            }
                        }
                );
                // Parameters are set after the listener is attached, and dispatch comes last.
                badFeedbackDocApi.setDoc(card.id, request.mChannelId);
                badFeedbackDocApi.setFeedback(request.mFeedback, request.mUserName);
                badFeedbackDocApi.dispatch();
            }
        });

    }

    /** Delete user generated content */
    public Observable<DeleteUgcUseCase.Response> deleteUgc(final DeleteUgcUseCase.Request request) {
        // Each subscription sends one delete request for the ids in request.mUgcIdList.
        return Observable.create(new ObservableOnSubscribe<DeleteUgcUseCase.Response>() {
            @Override
            public void subscribe(final ObservableEmitter<DeleteUgcUseCase.Response> e) {
                UGCDeleteApi api = new UGCDeleteApi(new TaskListener() {
                    @Override
                    public void onAllFinish(BaseTask task) {
                        UGCDeleteApi r = (UGCDeleteApi) task;
                        updateApiTask(r);
                        // On success the returned id list is split on commas, so "a,b" gives ["a",
                        // "b"]. On failure a response holding the API error string is emitted
                        // through onNext, not onError, so subscribers must inspect the response.
                        if (isApiSuccess()) {
                            String ugcIdList = r.getIdList();
                            String[] ugcIds = ugcIdList.split(",");

                            if (!e.isDisposed()) {
                                final DeleteUgcUseCase.Response response =
                                        DeleteUgcUseCase.Response.create(Arrays.asList(ugcIds));
                                e.onNext(response);
                                e.onComplete();
                            }

                        } else {
                            if (!e.isDisposed()) {
                                final DeleteUgcUseCase.Response response =
                                        DeleteUgcUseCase.Response.create(getApiErrorString());
                                e.onNext(response);
                                e.onComplete();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!e.isDisposed()) {
                            e.onComplete();
                        }
                    }
                }, request.mUgcIdList);

                api.dispatch();
            }
        });
    }

    /** Collect a doc to favorite list */
    public Observable<FavoriteDocUseCase.Response> favoriteDoc(final CardRequest request) {
        final Card card = request.mCard;

        return Observable.create(new ObservableOnSubscribe<FavoriteDocUseCase.Response>() {
            @Override
            public void subscribe(final ObservableEmitter<FavoriteDocUseCase.Response> e) {
                // On success the card is changed in place: likeCount, isLike = true, and the
                // server's favoriteId, which unFavoriteDoc later uses to choose how to remove it.
                FavoriteDocApi favoriteDocApi = new FavoriteDocApi(new TaskListener() {
                    @Override
                    public void onAllFinish(BaseTask task) {
                        if (e.isDisposed()) {
                            return;
                        }

                        FavoriteDocApi api = (FavoriteDocApi) task;
                        updateApiTask(api);
                        if (isApiSuccess()) {
                            card.likeCount = api.getLikeCount();
                            card.isLike = true;
                            card.favoriteId = api.getFavoriteId();
                            e.onNext(FavoriteDocUseCase.Response.create(card,
                                    api.getResponseExtra(), true));
                            e.onComplete();

                        } else {
                            // DocApiException carries the task error code plus the API error code,
                            // or -1 in place of the API code when the task itself failed.
                            if (isTaskSuccess()) {
                                e.onError(new DocApiException(
                                        getTaskErrorCode(), getApiErrorCode()));
                            } else {
                                e.onError(new DocApiException(getTaskErrorCode(), -1));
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

                favoriteDocApi.setParams(card, card.channelId, request.mSourceType,
                        true, null, card.title_sn, card.pageId);
                favoriteDocApi.dispatch();
            }
        });
    }

    /** Collect an outer link */
    public Observable<FavoriteDocUseCase.Response> favoriteExternalDoc(final CardRequest request) {
        final Card card = request.mCard;

        return Observable.create(new ObservableOnSubscribe<FavoriteDocUseCase.Response>() {
            @Override
            public void subscribe(final ObservableEmitter<FavoriteDocUseCase.Response> e) {
                // Only the card's url and title are sent. The card is not changed, and the
                // response carries null instead of extra data.
                FavoriteExternalDocApi favoriteExternalDocApi = new FavoriteExternalDocApi(
                        new TaskListener() {
                    @Override
                    public void onAllFinish(BaseTask task) {
                        // The external favorite emits success only when the API succeeded.
                        if (e.isDisposed()) {
                            return;
                        }

                        FavoriteExternalDocApi api = (FavoriteExternalDocApi) task;
                        updateApiTask(api);
                        if (isApiSuccess()) {
                            e.onNext(FavoriteDocUseCase.Response.create(card, null, true));
                            e.onComplete();
                        } else if (isTaskSuccess()) {
                            e.onError(new DocApiException(getTaskErrorCode(), getApiErrorCode()));
                        } else {
                            e.onError(new DocApiException(getTaskErrorCode(), -1));
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!e.isDisposed()) {
                            e.onComplete();
                        }
                    }
                });
                favoriteExternalDocApi.setParams(card.url, card.title);
                favoriteExternalDocApi.dispatch();
            }
        });
    }

    /** Fetch recommend doc */
    public Observable<FetchRecommendDocUseCase.Response> fetchRecommendDoc(
            final FetchRecommendDocUseCase.Request request) {
        // One request per subscription for the given doc id. A null recommendation card or one
        // with no items becomes a NullDataException error.
        return ApiFactory.create(ChannelApi.class).fetchBestArticle(request.docId)
                .compose(RxTransformers.<JSONObject>applySchedulers())
                .flatMap(new Function<JSONObject, ObservableSource<FetchRecommendDocUseCase.Response>>() {
                    @Override
                    public ObservableSource<FetchRecommendDocUseCase.Response> apply(JSONObject data)
                            throws Exception {
                        // Recorded for every response received, before the result is checked, so
                        // an empty recommendation still counts as shown.
                        AppSettings.getInstance().recordRecommendShown();
                        final BestArticleRecCard recCard = BestArticleRecCard.fromJSON(data, false);
                        if (recCard == null || recCard.getRecCardItems().isEmpty()) {
                            return Observable.error(new NullDataException(""));
                        } else {
                            return Observable.just(FetchRecommendDocUseCase.Response.create(recCard));
                        }
                    }
                });
    }

    /**
     * Writes the thumb state for the doc id to the local database.
     */
    private void saveArticleThumbStatus(String docId, HipuDBUtil.ThumbValue state) {
        HipuDBUtil.saveDocThumb(docId, state);
    }

    /** Thumb down a doc */
    public Observable<CardResponse> thumbDownDoc(final CardRequest request) {
        final Card card = request.mCard;
        // card.id is passed in both of the first two positions. Server errors pass through map and
        // zipWith as errors, so the local THUMB_DOWN record is written only after a response
        // arrives.
        return ApiFactory.create(ApiService.class)
                .thumbDown(card.id, card.id, card.log_meta, card.impId, card.pageId)
                .map(new Function<JSONObject, Integer>() {
                    @Override
                    public Integer apply(JSONObject data) throws Exception {
                        // The parsed count pairs with the card in zipWith, but the response is
                        // built from the card alone.
                        int thumbDown = data.optInt("down");
                        return thumbDown;
                    }
                })
                .zipWith(Observable.just(request.mCard), new BiFunction<Integer, Card, CardResponse>() {
                    @Override
                    public CardResponse apply(Integer integer, Card card)
                            throws Exception {
                        // The thumb-down path stores THUMB_DOWN in the local database.
                        saveArticleThumbStatus(card.id, HipuDBUtil.ThumbValue.THUMB_DOWN);
                        return CardResponse.create(card);
                    }
                });
    }

    /** Thumb up a doc */
    public Observable<CardResponse> thumbUpDoc(final CardRequest request) {
        final Card card = request.mCard;
        // Same flow as thumbDownDoc, with title_sn added to the request, the "up" field read, and
        // THUMB_UP stored locally.
        return ApiFactory.create(ApiService.class)
                .thumbUp(card.id, card.id, card.log_meta, card.impId, card.title_sn, card.pageId)
                .map(new Function<JSONObject, Integer>(){
                    @Override
                    public Integer apply(JSONObject data) throws Exception {
                        return data.optInt("up");
                    }
                })
                .zipWith(Observable.just(request.mCard), new BiFunction<Integer, Card, CardResponse>() {
                    @Override
                    public CardResponse apply(Integer integer, Card card) throws Exception {
                        saveArticleThumbStatus(card.id, HipuDBUtil.ThumbValue.THUMB_UP);
                        return CardResponse.create(card);
                    }
                });
    }

    /** Remove from favorite list */
    public Observable<CardResponse> unFavoriteDoc(final CardRequest request) {
        final Card card = request.mCard;
        // Holds the card's favoriteId when it is set. When empty, the request removes by doc id;
        // otherwise it removes by favorite ids together with the page id.
        final List<String> uids = new ArrayList<>();
        if (!StringUtil.isEmpty(card.favoriteId)) {
            uids.add(request.mCard.favoriteId);
        }

        return Observable.create(new ObservableOnSubscribe<CardResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<CardResponse> e) {
                UnFavoriteDocApi unfavoriteDocApi = new UnFavoriteDocApi(
                        new TaskListener() {
                            @Override
                            public void onAllFinish(BaseTask task) {
                                UnFavoriteDocApi api = (UnFavoriteDocApi) task;
                                updateApiTask(api);
                                // On success isLike is cleared. With no favorite ids returned,
                                // likeCount comes from the single count. Otherwise likeCount and
                                // favoriteId change only when the first returned id equals
                                // card.id.
                                if (isApiSuccess()) {
                                    card.isLike = false;
                                    if (api.getFavoriteIds() == null || api.getFavoriteIds().isEmpty()) {
                                        card.likeCount = api.getLikeCount();
                                    } else {
                                        String favId = api.getFavoriteIds().get(0);
                                        if (StringUtil.isEqual(favId, card.id)) {
                                            card.likeCount = api.getLikeCounts().get(0);
                                            card.favoriteId = null;
                                        }
                                    }
                                }
                                // The card is emitted whether or not the API succeeded; on failure
                                // it is left unchanged.
                                if (!e.isDisposed()) {
                                    e.onNext(CardResponse.create(card));
                                    e.onComplete();
                                }
                            }

                            @Override
                            public void onCancel() {
                                if (!e.isDisposed()) {
                                    e.onComplete();
                                }
                            }
                        }
                );
                if (uids.isEmpty()) {
                    unfavoriteDocApi.setDocId(request.mCard.id);
                } else {
                    unfavoriteDocApi.setFavoriteIds(uids);
                    unfavoriteDocApi.setPageId(request.mCard.pageId);
                }
                unfavoriteDocApi.dispatch();
            }
        });
    }

    /** Search the channel matching the doc's source channel */
    public Observable<SearchDocRecommendChannelUseCase.Response> searchChannelForKeywordForTopChannel(
            final CardRequest request) {
        final Card card = request.mCard;
        // A search runs only for a ContentCard with a non-empty source_channel. Any other card
        // immediately gets a response with a null match and no request is made.
        if ((card instanceof ContentCard
                && !StringUtil.isEmpty(((ContentCard) card).source_channel))) {
            return Observable.create(new ObservableOnSubscribe<SearchDocRecommendChannelUseCase.Response>() {
                @Override
                public void subscribe(final ObservableEmitter<SearchDocRecommendChannelUseCase.Response> emitter) {
                    SearchChannelApi task = new SearchChannelApi(new TaskListener() {
                        @Override
                        public void onAllFinish(BaseTask t) {
                            SearchChannelApi api = (SearchChannelApi) t;
                            updateApiTask(api);
                            ChannelMatch channelMatch = null;
                            if (isApiSuccess()) {
                                List<Channel> channels = api.getChannels();
                                if (channels != null && !channels.isEmpty()) {
                                    // The loop does not stop at a match, so the last qualifying
                                    // channel wins. A channel qualifies when it is neither
                                    // we-media nor a theme sub-channel and its name equals
                                    // source_channel.
                                    for (Channel ch : channels) {
                                        if (!Channel.isWeMediaChannel(ch)
                                                && !Channel.isThemeSubChannel(ch)
                                                && StringUtil.isEqual(ch.name, ((ContentCard) card).source_channel)) {
                                            channelMatch = new ChannelMatch();
                                            channelMatch.bookedInfo = ch.bookedInfo;
                                            channelMatch.name = ((ContentCard) card).source_channel;
                                            channelMatch.image = ch.image;
                                            Channel localChannel =
                                                    ChannelManager.getInstance().getChannelByName(((ContentCard) card).source_channel);
                                            // For a channel absent from the local list, fromId
                                            // comes from the search result and id is left unset.
                                            // When present locally, both id and fromId come from
                                            // the local channel.
                                            if (localChannel == null) {
                                                channelMatch.isInLocalList = false;
                                                channelMatch.fromId = ch.fromId;
                                            } else {
                                                channelMatch.isInLocalList = true;
                                                channelMatch.id = localChannel.id;
                                                channelMatch.fromId = localChannel.fromId;
                                            }
                                        }
                                    }
                                }
                            }

                            // Emits even when the API failed or nothing matched, with channelMatch
                            // left null.
                            if (!emitter.isDisposed()) {
                                final SearchDocRecommendChannelUseCase.Response response =
                                        SearchDocRecommendChannelUseCase.Response.create(
                                                channelMatch);
                                emitter.onNext(response);
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (!emitter.isDisposed()) {
                                emitter.onComplete();
                            }
                        }
                    });
                    task.setParams(((ContentCard) card).source_channel, request.mGroupId,
                            request.mGroupFromId, ((ContentCard) card).channelFromId);
                    task.dispatch();
                }
            });
        } else {
            return Observable.just(
                    SearchDocRecommendChannelUseCase.Response.create(null));
        }
    }
}
