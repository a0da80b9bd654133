/*
 * Wraps LikeHistoryTransformerModule.provideLoadMoreUseCaseTransformer() as a Dagger Factory. The
 * instance get() and the static provideInstance both end in
 * proxyProvideLoadMoreUseCaseTransformer, which asks the module for the two-step set and passes it
 * to NonNullChecker.checkNotNull with a message about non-@Nullable @Provides methods.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class LikeHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> {
    private final LikeHistoryTransformerModule module;

    public LikeHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(LikeHistoryTransformerModule module) {
        this.module = module;
    }

    @Override
    public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> get() {
        // Nothing is cached here: every get() calls the module method, which builds a new
        // LinkedHashSet each time.
        return provideInstance(module);
    }

    public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideInstance(LikeHistoryTransformerModule module) {
        return proxyProvideLoadMoreUseCaseTransformer(module);
    }

    /**
     * create and the constructor only store the module; no transformer exists until get() or a
     * static provider runs.
     */
    public static LikeHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory create(LikeHistoryTransformerModule module) {
        return new LikeHistoryTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(module);
    }

    public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> proxyProvideLoadMoreUseCaseTransformer(LikeHistoryTransformerModule instance) {
        return NonNullChecker.checkNotNull(instance.provideLoadMoreUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
