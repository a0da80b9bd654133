/*
 * Supplies the transformer set to an already constructed UGCLoadMoreUseCase through its
 * setTransformers method. injectMembers reads the provider on every call. The static
 * injectSetTransformers takes a ready Set and is the step
 * UGCLoadMoreUseCase_Factory.provideInstance runs after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.domain;

import com.wellatro.news.data.card.Card;

import dagger.MembersInjector;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import javax.inject.Provider;

import unnamed.AdCardListResponse;

public final class UGCLoadMoreUseCase_MembersInjector
        implements MembersInjector<UGCLoadMoreUseCase> {
    private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider;

    public UGCLoadMoreUseCase_MembersInjector(Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider){
        this.observableTransformersProvider = observableTransformersProvider;
    }

    /**
     * Applying this twice to one instance reads the provider again and calls setTransformers a
     * second time with that value.
     */
    public void injectMembers(UGCLoadMoreUseCase instance){
        injectSetTransformers(instance, observableTransformersProvider.get());
    }

    public static MembersInjector<UGCLoadMoreUseCase> create(Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>> observableTransformersProvider){
        return new UGCLoadMoreUseCase_MembersInjector(observableTransformersProvider);
    }

    /**
     * Being static lets the factory inject without holding an injector object.
     */
    public static void injectSetTransformers(UGCLoadMoreUseCase instance, Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers){
        instance.setTransformers(transformers);
    }
}
