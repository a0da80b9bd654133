/*
 * Dagger members injector for WinterOlympicUpdateUseCase. It sets the CardUpdateRequest
 * transformer set on an instance that already exists by calling its injected setter. injectMembers
 * reads the provider at each call. The static injectSetTransformers takes the set directly, and
 * the factory also uses it right after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class WinterOlympicUpdateUseCase_MembersInjector implements MembersInjector<WinterOlympicUpdateUseCase> {
    private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

    public WinterOlympicUpdateUseCase_MembersInjector(Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
        this.observableTransformersProvider = observableTransformersProvider;
    }

    @Override
    public void injectMembers(WinterOlympicUpdateUseCase instance) {
        // The provider is queried on every injection, so each call passes whatever set it returns
        // at that moment.
        injectSetTransformers(instance, observableTransformersProvider.get());
    }

    public static MembersInjector<WinterOlympicUpdateUseCase> create(Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
        return new WinterOlympicUpdateUseCase_MembersInjector(observableTransformersProvider);
    }

    /**
     * Single call site for setTransformers, shared by the factory and by injectMembers.
     */
    public static void injectSetTransformers(WinterOlympicUpdateUseCase instance, Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
