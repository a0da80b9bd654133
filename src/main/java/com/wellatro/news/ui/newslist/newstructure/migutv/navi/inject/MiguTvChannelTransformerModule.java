/*
 * Provides the two transformer sets applied to the refresh and update use cases, kept apart by the
 * @RefreshUseCaseTransformers and @UpdateUseCaseTransformers qualifiers. Each set holds one
 * GenericRefreshExceptionTipsTransformer, typed for the stream it wraps.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;

import dagger.Provides;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.CardUpdateRequest;

@dagger.Module
public class MiguTvChannelTransformerModule {

    @Provides
    @RefreshScope
    @RefreshUseCaseTransformers
    public Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> provideRefreshUseCaseTransformer() {
        // A LinkedHashSet keeps insertion order, so any transformers added later are iterated
        // after this one; each call builds a new set and a new transformer.
        LinkedHashSet<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> transformers = new LinkedHashSet<>();
        transformers.add(new GenericRefreshExceptionTipsTransformer<>());
        return transformers;
    }

    @Provides
    @RefreshScope
    @UpdateUseCaseTransformers
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer() {
        // The same single transformer as for refresh, but typed for CardUpdateRequest<Card>
        // streams, so one generic class serves both use cases.
        LinkedHashSet<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers = new LinkedHashSet<>();
        transformers.add(new GenericRefreshExceptionTipsTransformer<>());
        return transformers;
    }

}
