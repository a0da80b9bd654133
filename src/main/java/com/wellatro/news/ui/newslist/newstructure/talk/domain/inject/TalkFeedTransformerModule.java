/*
 * Supplies the ordered transformer sets used by the talk feed's refresh, load-more and card-update
 * use cases. Each set is keyed by its qualifier annotation and scoped to RefreshScope. All three
 * sets hold the same two transformers, RemoveInvalidCardTransformer and then
 * ExcludeInvalidCardTransformer, typed for the stream each use case carries.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.domain.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.RemoveInvalidCardTransformer;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.bean.TalkFeedResponse;
import com.wellatro.news.ui.newslist.newstructure.talk.transformer.ExcludeInvalidCardTransformer;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;

import dagger.Module;
import dagger.Provides;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.CardUpdateRequest;

@Module
public class TalkFeedTransformerModule {

    @RefreshUseCaseTransformers
    @Provides
    @RefreshScope
    public Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>> provideRefreshUseCaseTransformer() {
        // LinkedHashSet keeps insertion order, so iterating the set meets the removal transformer
        // before the exclusion one; a HashSet would give no fixed order.
        Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>> set = new LinkedHashSet<>();
        set.add(new RemoveInvalidCardTransformer<TalkFeedResponse>());
        set.add(new ExcludeInvalidCardTransformer<TalkFeedResponse>());
        return set;
    }

    @LoadMoreUseCaseTransformers
    @Provides
    @RefreshScope
    public Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>> provideLoadMoreUseCaseTransformer() {
        // This holds the same pair as the refresh set but in a separate set, so changing one use
        // case's chain leaves the other unchanged.
        Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>> set = new LinkedHashSet<>();
        set.add(new RemoveInvalidCardTransformer<TalkFeedResponse>());
        set.add(new ExcludeInvalidCardTransformer<TalkFeedResponse>());
        return set;
    }

    @UpdateUseCaseTransformers
    @Provides
    @RefreshScope
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer() {
        // Update requests carry CardUpdateRequest<Card> rather than a response, so the
        // transformers are typed to that stream while keeping the same order.
        Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> set = new LinkedHashSet<>();
        set.add(new RemoveInvalidCardTransformer<CardUpdateRequest<Card>>());
        set.add(new ExcludeInvalidCardTransformer<CardUpdateRequest<Card>>());
        return set;
    }
}
