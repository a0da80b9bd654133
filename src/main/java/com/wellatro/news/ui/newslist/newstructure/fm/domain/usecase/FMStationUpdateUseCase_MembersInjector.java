/*
 * Injects the CardUpdateRequest<Card> transformer set into an existing FMStationUpdateUseCase by
 * calling setTransformers. injectMembers reads the provider anew on every call and delegates to
 * the static injectSetTransformers. The factory also calls that helper right after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.domain.usecase;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FMStationUpdateUseCase_MembersInjector
        implements MembersInjector<FMStationUpdateUseCase> {
    private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
            observableTransformersProvider;

    public FMStationUpdateUseCase_MembersInjector(
            Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
                    observableTransformersProvider) {
        this.observableTransformersProvider = observableTransformersProvider;
    }

    /**
     * Wraps the provider without reading it. Reading happens on each injectMembers call.
     */
    public static MembersInjector<FMStationUpdateUseCase> create(
            Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>>
                    observableTransformersProvider) {
        return new FMStationUpdateUseCase_MembersInjector(observableTransformersProvider);
    }

    @Override
    public void injectMembers(FMStationUpdateUseCase instance) {
        injectSetTransformers(instance, observableTransformersProvider.get());
    }

    /**
     * Invoking this again on the same instance calls setTransformers again. The effect of a second
     * set depends on the superclass.
     */
    public static void injectSetTransformers(
            FMStationUpdateUseCase instance,
            Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
