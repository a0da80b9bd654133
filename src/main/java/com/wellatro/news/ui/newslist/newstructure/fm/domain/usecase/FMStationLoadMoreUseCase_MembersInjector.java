/*
 * Injects the transformer set into an existing FMStationLoadMoreUseCase by calling its
 * setTransformers method. injectMembers reads the provider on every call and delegates to the
 * static injectSetTransformers. The factory also calls that helper after construction, so both
 * paths set transformers in the same way.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FMStationLoadMoreUseCase_MembersInjector
        implements MembersInjector<FMStationLoadMoreUseCase> {
    private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
            observableTransformersProvider;

    public FMStationLoadMoreUseCase_MembersInjector(
            Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
                    observableTransformersProvider) {
        this.observableTransformersProvider = observableTransformersProvider;
    }

    /**
     * Wraps the provider without reading it. Reading happens at each injectMembers call.
     */
    public static MembersInjector<FMStationLoadMoreUseCase> create(
            Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
                    observableTransformersProvider) {
        return new FMStationLoadMoreUseCase_MembersInjector(observableTransformersProvider);
    }

    @Override
    public void injectMembers(FMStationLoadMoreUseCase instance) {
        injectSetTransformers(instance, observableTransformersProvider.get());
    }

    /**
     * Calling this twice on one instance calls setTransformers twice. What the second call does to
     * the first set is left to the superclass.
     */
    public static void injectSetTransformers(
            FMStationLoadMoreUseCase instance,
            Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
