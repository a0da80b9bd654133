/*
 * Turns LikeHistoryTransformerModule.provideRefreshUseCaseTransformer() into a Dagger Factory.
 * This set carries four transformers: the two cleanup steps plus the error-tips and success-tips
 * steps. get() and provideInstance both go through proxyProvideRefreshUseCaseTransformer, which
 * passes the module's set to NonNullChecker.checkNotNull with a non-@Nullable message.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class LikeHistoryTransformerModule_ProvideRefreshUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> {
    private final LikeHistoryTransformerModule module;

    public LikeHistoryTransformerModule_ProvideRefreshUseCaseTransformerFactory(LikeHistoryTransformerModule module) {
        this.module = module;
    }

    @Override
    public Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> get() {
        // There is no stored result, so each call makes the module construct all four transformers
        // again.
        return provideInstance(module);
    }

    public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> provideInstance(LikeHistoryTransformerModule module) {
        return proxyProvideRefreshUseCaseTransformer(module);
    }

    /**
     * The returned factory holds the module only; the module method first runs when get() is
     * called.
     */
    public static LikeHistoryTransformerModule_ProvideRefreshUseCaseTransformerFactory create(LikeHistoryTransformerModule module) {
        return new LikeHistoryTransformerModule_ProvideRefreshUseCaseTransformerFactory(module);
    }

    public static Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> proxyProvideRefreshUseCaseTransformer(LikeHistoryTransformerModule instance) {
        return NonNullChecker.checkNotNull(instance.provideRefreshUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
