/*
 * Performs the setter injection for TalkFeedLoadMoreUseCase. It stores a provider of the load-more
 * transformer set, and injectMembers passes a freshly obtained set to the use case's
 * setTransformers. TalkFeedLoadMoreUseCase_Factory also calls the static injectSetTransformers
 * directly, right after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.talk.domain.bean.TalkFeedResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TalkFeedLoadMoreUseCase_MembersInjector implements MembersInjector<TalkFeedLoadMoreUseCase> {
    private final Provider<Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>>> observableTransformersProvider;

    public TalkFeedLoadMoreUseCase_MembersInjector(
            Provider<Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>>> observableTransformersProvider) {
        this.observableTransformersProvider = observableTransformersProvider;
    }

    public static MembersInjector<TalkFeedLoadMoreUseCase> create(
            Provider<Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>>> observableTransformersProvider) {
        return new TalkFeedLoadMoreUseCase_MembersInjector(observableTransformersProvider);
    }

    /**
     * Any set passed in is forwarded unchanged. This is the single path by which both
     * injectMembers and the factory reach setTransformers.
     */
    public static void injectSetTransformers(
            TalkFeedLoadMoreUseCase instance,
            Set<ObservableTransformer<TalkFeedResponse, TalkFeedResponse>> transformers) {
        instance.setTransformers(transformers);
    }

    @Override
    public void injectMembers(TalkFeedLoadMoreUseCase instance) {
        // The provider is called on every injection, so injecting two instances requests the set
        // twice.
        injectSetTransformers(instance, observableTransformersProvider.get());
    }
}
