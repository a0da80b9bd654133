/*
 * Injects the transformer set into an existing InsightReadCacheUseCase by calling its
 * setTransformers method. The instance path, injectMembers, reads the provider on each call. The
 * static injectSetTransformers takes a ready set and is what the factory uses right after
 * construction.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class InsightReadCacheUseCase_MembersInjector implements MembersInjector<InsightReadCacheUseCase> {

    private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider;

    public InsightReadCacheUseCase_MembersInjector(Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
        this.observableTransformersProvider = observableTransformersProvider;
    }

    public static MembersInjector<InsightReadCacheUseCase> create(Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
        return new InsightReadCacheUseCase_MembersInjector(observableTransformersProvider);
    }

    @Override
    public void injectMembers(InsightReadCacheUseCase instance) {
        // Reads the provider on every call, so each injection gets whatever set the provider
        // yields at that moment.
        injectSetTransformers(instance, observableTransformersProvider.get());
    }

    public static void injectSetTransformers(InsightReadCacheUseCase instance, Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers) {
        // Goes through the overridden setter, which forwards to
        // NormalReadCacheUseCase.setTransformers.
        instance.setTransformers(transformers);
    }

}
