/*
 * Performs method injection for PushNewsListUpdateUseCase: it reads the update transformer set,
 * typed on CardUpdateRequest<Card>, from its provider and passes it to the use case's
 * setTransformers. The static injectSetTransformers is also called by the use case factory, so the
 * factory path and the injectMembers path fill the transformer set in the same way.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.domain;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PushNewsListUpdateUseCase_MembersInjector
        implements MembersInjector<PushNewsListUpdateUseCase> {
    private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

    public PushNewsListUpdateUseCase_MembersInjector(
            Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
        this.observableTransformersProvider = observableTransformersProvider;
    }

    @Override
    public void injectMembers(PushNewsListUpdateUseCase instance) {
        // Reads the provider on every call, so injecting the same instance twice calls
        // setTransformers twice, each time with the set the provider returns then.
        injectSetTransformers(instance, observableTransformersProvider.get());
    }

    public static MembersInjector<PushNewsListUpdateUseCase> create(
            Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
        return new PushNewsListUpdateUseCase_MembersInjector(observableTransformersProvider);
    }

    /**
     * Static so the factory can use it on a new instance without creating an injector object.
     */
    public static void injectSetTransformers(PushNewsListUpdateUseCase instance,
            Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> observableTransformers) {
        instance.setTransformers(observableTransformers);
    }
}
