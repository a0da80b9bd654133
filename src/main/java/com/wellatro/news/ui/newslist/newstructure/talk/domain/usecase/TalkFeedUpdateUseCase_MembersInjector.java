/*
 * Performs the setter injection for TalkFeedUpdateUseCase. It stores a provider of the
 * CardUpdateRequest transformer set, and injectMembers passes a freshly obtained set to the use
 * case's setTransformers. TalkFeedUpdateUseCase_Factory also calls the static
 * injectSetTransformers directly, right after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.domain.usecase;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TalkFeedUpdateUseCase_MembersInjector implements MembersInjector<TalkFeedUpdateUseCase> {
    private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

    public TalkFeedUpdateUseCase_MembersInjector(
            Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
        this.observableTransformersProvider = observableTransformersProvider;
    }

    public static MembersInjector<TalkFeedUpdateUseCase> create(
            Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
        return new TalkFeedUpdateUseCase_MembersInjector(observableTransformersProvider);
    }

    /**
     * Any set passed in is forwarded unchanged. This is the single path by which both
     * injectMembers and the factory reach setTransformers.
     */
    public static void injectSetTransformers(
            TalkFeedUpdateUseCase instance,
            Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
        instance.setTransformers(transformers);
    }

    @Override
    public void injectMembers(TalkFeedUpdateUseCase instance) {
        // The provider is called on every injection, so injecting two instances requests the set
        // twice.
        injectSetTransformers(instance, observableTransformersProvider.get());
    }
}
