/*
 * Presents LikeHistoryTransformerModule.provideUpdateUseCaseTransformer() as a Dagger Factory for
 * the card-update stream. Both get() and the static provideInstance lead to
 * proxyProvideUpdateUseCaseTransformer, which obtains the two-step set from the module and passes
 * it to NonNullChecker.checkNotNull with a message about non-@Nullable @Provides methods.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class LikeHistoryTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
    private final LikeHistoryTransformerModule module;

    public LikeHistoryTransformerModule_ProvideUpdateUseCaseTransformerFactory(LikeHistoryTransformerModule module) {
        this.module = module;
    }

    @Override
    public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
        // Every call rebuilds the set through the module, since this factory stores nothing
        // between requests.
        return provideInstance(module);
    }

    public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(LikeHistoryTransformerModule module) {
        return proxyProvideUpdateUseCaseTransformer(module);
    }

    /**
     * Only the module reference is kept here; no update transformer is made until a provider
     * method runs.
     */
    public static LikeHistoryTransformerModule_ProvideUpdateUseCaseTransformerFactory create(LikeHistoryTransformerModule module) {
        return new LikeHistoryTransformerModule_ProvideUpdateUseCaseTransformerFactory(module);
    }

    public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(LikeHistoryTransformerModule instance) {
        return NonNullChecker.checkNotNull(instance.provideUpdateUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
