/*
 * Provides the three transformer sets that the Migu full-program use cases apply to their streams.
 * The set for fetching the list is empty, the refresh set has two elements and the card-update set
 * has one. Each set is a LinkedHashSet, so iteration follows the order in which the transformers
 * are added here.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramResponse;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.RemoveMiguFullProgramInvalidCardTransformer;
import com.wellatro.thor.annotation.GetListUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;

import dagger.Provides;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.CardUpdateRequest;

@dagger.Module
public class MiguFullProgramTransformerModule {
    @RefreshScope
    @GetListUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>> provideGetListUseCaseTransformer() {
        // Left empty, so the get-list use case receives no extra transformers.
        Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>> transformers = new LinkedHashSet<>();
        return transformers;
    }

    @RefreshScope
    @RefreshUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>> provideRefreshUseCaseTransformer() {
        // raw set: the same tips transformer is shared with the update set of another element type
        LinkedHashSet transformers = new LinkedHashSet<>();
        // The exception tips transformer is added before the invalid-card remover, so it comes
        // first when the set is iterated.
        transformers.add(new MiguFullProgramRefreshExceptionTipsTransformer());
        transformers.add(new RemoveMiguFullProgramInvalidCardTransformer<>());
        return transformers;
    }

    @RefreshScope
    @UpdateUseCaseTransformers
    @Provides
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideUpdateUseCaseTransformer() {
        // Raw like the refresh set, so a tips transformer can be added even though this set's
        // declared element type is CardUpdateRequest rather than the response type.
        LinkedHashSet transformers = new LinkedHashSet<>();
        // Builds a new tips transformer on every call; unlike the refresh set, this set has no
        // invalid-card remover.
        transformers.add(new MiguFullProgramRefreshExceptionTipsTransformer());
        return transformers;
    }
}
