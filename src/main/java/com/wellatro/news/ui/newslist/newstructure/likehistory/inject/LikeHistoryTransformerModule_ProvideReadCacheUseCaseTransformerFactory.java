/*
 * Exposes LikeHistoryTransformerModule.provideReadCacheUseCaseTransformer() through Dagger's
 * Factory interface for the cached-list stream. get() forwards to the static provideInstance, and
 * from there to proxyProvideReadCacheUseCaseTransformer. That method calls the module and runs the
 * returned set through NonNullChecker.checkNotNull with a non-@Nullable message.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class LikeHistoryTransformerModule_ProvideReadCacheUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> {
    private final LikeHistoryTransformerModule module;

    public LikeHistoryTransformerModule_ProvideReadCacheUseCaseTransformerFactory(LikeHistoryTransformerModule module) {
        this.module = module;
    }

    @Override
    public Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> get() {
        // Each get() reaches the module anew, so callers receive a newly built set of transformers
        // every time.
        return provideInstance(module);
    }

    public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> provideInstance(LikeHistoryTransformerModule module) {
        return proxyProvideReadCacheUseCaseTransformer(module);
    }

    /**
     * Holding only the module keeps creation cheap; building the set waits for the first request.
     */
    public static LikeHistoryTransformerModule_ProvideReadCacheUseCaseTransformerFactory create(LikeHistoryTransformerModule module) {
        return new LikeHistoryTransformerModule_ProvideReadCacheUseCaseTransformerFactory(module);
    }

    public static Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> proxyProvideReadCacheUseCaseTransformer(LikeHistoryTransformerModule instance) {
        return NonNullChecker.checkNotNull(instance.provideReadCacheUseCaseTransformer(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
