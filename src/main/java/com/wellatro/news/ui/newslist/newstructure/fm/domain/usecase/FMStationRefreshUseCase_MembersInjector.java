/*
 * Injects the transformer set into an existing FMStationRefreshUseCase through its setTransformers
 * method. Each injectMembers call reads the provider again and forwards to the static
 * injectSetTransformers. The factory uses that helper after construction, so both routes behave
 * the same.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.AdCardListResponse;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FMStationRefreshUseCase_MembersInjector
        implements MembersInjector<FMStationRefreshUseCase> {
    private final Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
            observableTransformersProvider;

    public FMStationRefreshUseCase_MembersInjector(
            Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
                    observableTransformersProvider) {
        this.observableTransformersProvider = observableTransformersProvider;
    }

    /**
     * Wraps the provider without reading it. A value is read only when injectMembers runs.
     */
    public static MembersInjector<FMStationRefreshUseCase> create(
            Provider<Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>>>
                    observableTransformersProvider) {
        return new FMStationRefreshUseCase_MembersInjector(observableTransformersProvider);
    }

    @Override
    public void injectMembers(FMStationRefreshUseCase instance) {
        injectSetTransformers(instance, observableTransformersProvider.get());
    }

    /**
     * Repeating this on one instance repeats the setTransformers call. How a second set interacts
     * with the first is up to the superclass.
     */
    public static void injectSetTransformers(
            FMStationRefreshUseCase instance,
            Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
