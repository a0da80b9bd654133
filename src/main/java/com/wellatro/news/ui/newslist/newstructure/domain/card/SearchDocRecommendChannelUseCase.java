/*
 * Asks a RemoteCardOperator for a top channel matching the request's keyword and passes the
 * resulting Response stream straight through.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card;

import com.wellatro.news.ui.newslist.newstructure.card.data.RemoteCardOperator;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import unnamed.Channel;
import unnamed.UseCase;

public class SearchDocRecommendChannelUseCase extends UseCase<CardRequest, SearchDocRecommendChannelUseCase.Response> {
    /**
     * One operator is created per use case and reused by every observable it builds.
     */
    private final RemoteCardOperator mCardOp;

    public SearchDocRecommendChannelUseCase(Scheduler cpuScheduler, Scheduler viewThreadScheduler) {
        super(cpuScheduler, viewThreadScheduler);
        mCardOp = new RemoteCardOperator();
    }

    @Override
    public Observable<Response> buildUserCaseObservable(CardRequest request) {
        return mCardOp.searchChannelForKeywordForTopChannel(request);
    }

    /**
     * Carries the single channel that was found. create is its only factory and sets no other
     * field.
     */
    public static class Response {
        public Channel mChannel;

        public static SearchDocRecommendChannelUseCase.Response create(Channel channel) {
            SearchDocRecommendChannelUseCase.Response resp = new SearchDocRecommendChannelUseCase.Response();
            resp.mChannel = channel;
            return resp;
        }
    }
}
