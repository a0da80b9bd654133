/*
 * Builds the ordered sets of RxJava transformers that the reading history load-more and refresh
 * use cases receive for each AdCardListResponse of cards. Both sets begin with the invalid card
 * filter. The refresh set then adds a reading history tip step and a channel refresh success tip
 * step. The two qualifier annotations keep these sets apart, since both have the same generic
 * type.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ChannelRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.RemoveInvalidCardTransformer;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.domain.ReadingHistoryRefreshTipTransformer;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;

import dagger.Module;
import dagger.Provides;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.AdCardListResponse;

@Module
public class ReadingHistoryTransformerModule {

    @RefreshScope
    @LoadMoreUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>
    provideLoadMoreUseCaseTransformer() {
        // LinkedHashSet keeps insertion order, so anyone iterating the set sees the transformers
        // in the order they were added.
        Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers
                = new LinkedHashSet<>();
        transformers.add(new RemoveInvalidCardTransformer<>());
        return transformers;
    }


    @RefreshScope
    @RefreshUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>
    provideRefreshUseCaseTransformer() {
        // A new set is built on every call, so the refresh and load-more sets never share an
        // instance.
        Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers
                = new LinkedHashSet<>();
        transformers.add(new RemoveInvalidCardTransformer<>());
        // Added after the invalid card filter, so it is second when the set is iterated and only
        // sees what that filter lets through if applied in that order.
        transformers.add(new ReadingHistoryRefreshTipTransformer());
        // Last in iteration order; the 15 is passed through unchanged to the transformer's
        // constructor.
        transformers.add(new ChannelRefreshSuccessTipsTransformer<>(15));
        return transformers;
    }


}
