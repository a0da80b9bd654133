/*
 * Sets the transformer set on an existing UGCRefreshUseCase by calling its setTransformers method.
 * injectMembers pulls a Set from the provider each time it runs. The static injectSetTransformers
 * accepts an already obtained Set and is the call UGCRefreshUseCase_Factory.provideInstance makes
 * after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.domain;

import com.wellatro.news.data.card.Card;

import dagger.MembersInjector;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import javax.inject.Provider;

import unnamed.AdCardListResponse;

public final class UGCRefreshUseCase_MembersInjector
        implements MembersInjector<UGCRefreshUseCase> {
    private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider;

    public UGCRefreshUseCase_MembersInjector(Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider){
        this.observableTransformersProvider = observableTransformersProvider;
    }

    /**
     * Running this again on the same instance reads the provider again and calls setTransformers
     * once more with the new value.
     */
    public void injectMembers(UGCRefreshUseCase instance){
        injectSetTransformers(instance, observableTransformersProvider.get());
    }

    public static MembersInjector<UGCRefreshUseCase> create(Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider){
        return new UGCRefreshUseCase_MembersInjector(observableTransformersProvider);
    }

    /**
     * Static so that the factory can apply injection without creating an injector instance.
     */
    public static void injectSetTransformers(UGCRefreshUseCase instance, Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers){
        instance.setTransformers(transformers);
    }
}
