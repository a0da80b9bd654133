/*
 * Applies the CardUpdateRequest transformer set to an existing UGCUpdateUseCase through its
 * setTransformers method. injectMembers fetches the Set from the provider on each call. The static
 * injectSetTransformers takes a Set the caller already holds and is what
 * UGCUpdateUseCase_Factory.provideInstance calls after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.domain;

import com.wellatro.news.data.card.Card;

import dagger.MembersInjector;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import javax.inject.Provider;

import unnamed.CardUpdateRequest;

public final class UGCUpdateUseCase_MembersInjector
        implements MembersInjector<UGCUpdateUseCase> {
    private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

    public UGCUpdateUseCase_MembersInjector(Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider){
        this.observableTransformersProvider = observableTransformersProvider;
    }

    /**
     * A repeated call on the same instance reads the provider again and invokes setTransformers
     * once more with that value.
     */
    public void injectMembers(UGCUpdateUseCase instance){
        injectSetTransformers(instance, observableTransformersProvider.get());
    }

    public static MembersInjector<UGCUpdateUseCase> create(Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider){
        return new UGCUpdateUseCase_MembersInjector(observableTransformersProvider);
    }

    /**
     * Static so that the factory can inject without holding an injector object.
     */
    public static void injectSetTransformers(UGCUpdateUseCase instance, Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers){
        instance.setTransformers(transformers);
    }
}
