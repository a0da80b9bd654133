/*
 * Fetches one page of a talk feed from the network and turns the JSON reply into a TalkFeedPage.
 * The request combines the caller's QueryMap with the channel id that ChannelState holds at call
 * time. RxTransformers.applySchedulers is composed in before each reply is parsed. Any error goes
 * to NewsListApiExceptionHandler, and the stream it returns replaces the failed one.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.data;

import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.NewsListApiExceptionHandler;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.json.JSONObject;

import unnamed.ApiFactory;
import unnamed.ChannelState;
import unnamed.RxTransformers;
import unnamed.TalkFeedApi;
import unnamed.TalkFeedJsonParser;
import unnamed.TalkFeedPage;

@RefreshScope
public class TalkFeedRemoteDataSource {

    @Inject
    public TalkFeedRemoteDataSource() {
    }

    public Observable<TalkFeedPage> queryTalkFeed(QueryMap queryMap) {
        return ApiFactory.create(TalkFeedApi.class)
                .fetchTalkFeed(queryMap, ChannelState.getInstance().getCurrentChannelId())
                .compose(RxTransformers.applySchedulers())
                .map(new Function<JSONObject, TalkFeedPage>() {
                    @Override
                    public TalkFeedPage apply(JSONObject jsonObject) {
                        // A new parser is made for each reply, so no parser state carries over
                        // between pages.
                        return new TalkFeedJsonParser().parse(jsonObject);
                    }
                })
                .onErrorResumeNext(new NewsListApiExceptionHandler());
    }
}
