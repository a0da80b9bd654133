/*
 * Loads a channel's card list through the shared get-list base flow, and if that flow fails,
 * replaces the error with a response built from cards held by UploadManager. The transformer set
 * is injected after construction and handed to the base class. buildUserCaseObservable wraps
 * whatever observable the base class returns, so the fallback catches errors from the whole base
 * chain.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.thor.annotation.GetListUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import unnamed.GetListUseCase;
import unnamed.UploadManager;

@RefreshScope
public class KuaiShouGetListUseCase extends GetListUseCase<Card, NormalChannelRequest, ChannelResponse> {
    @Inject
    public KuaiShouGetListUseCase(NormalChannelRepository repository,
                                @UI Scheduler threadScheduler,
                                @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    @Inject
    @Override
    public void setTransformers(@GetListUseCaseTransformers Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
        super.setTransformers(transformers);
    }

    @Override
    public Observable<ChannelResponse> buildUserCaseObservable(NormalChannelRequest request) {
        return super.buildUserCaseObservable(request)
                .onErrorResumeNext(new Function<Throwable, ObservableSource<ChannelResponse>>() {
                    @Override
                    public ObservableSource<ChannelResponse> apply(Throwable throwable) {

                        ArrayList<Card> cardList = new ArrayList<>();
                        // The cache is read only when an error arrives. Elements come from a raw
                        // List and are cast to Card one at a time, so a non-Card element would
                        // throw ClassCastException inside this handler.
                        List cacheList = UploadManager.getInstance().getCachedCards();

                        // On failure fall back to the cached cards, in reverse order
                        if (!cacheList.isEmpty()) {
                            // Inserting each element at index 0 reverses the cache: cached [A, B,
                            // C] become [C, B, A].
                            for (int i = 0; i < cacheList.size(); i++) {
                                cardList.add(0, (Card) cacheList.get(i));
                            }

                            // The fallback response reports that no further pages exist.
                            return Observable.just(ChannelResponse.newBuilder().newsList(cardList)
                                    .hasMore(false)
                                    .build());
                        }

                        // With an empty cache the original throwable is emitted again, so
                        // subscribers see the same error they would see without the fallback.
                        return Observable.error(throwable);
                    }
                });
    }
}
