/*
 * Performs method injection for PushNewsListLoadMoreUseCase: it reads the load-more transformer
 * set from its provider and passes it to the use case's setTransformers. The static
 * injectSetTransformers is also called by the use case factory, so the factory path and the
 * injectMembers path fill the transformer set in the same way.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.domain;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PushNewsListLoadMoreUseCase_MembersInjector
        implements MembersInjector<PushNewsListLoadMoreUseCase> {
    private final Provider<Set<ObservableTransformer<PushNewsListResponse, PushNewsListResponse>>> observableTransformersProvider;

    public PushNewsListLoadMoreUseCase_MembersInjector(
            Provider<Set<ObservableTransformer<PushNewsListResponse, PushNewsListResponse>>> observableTransformersProvider) {
        this.observableTransformersProvider = observableTransformersProvider;
    }

    @Override
    public void injectMembers(PushNewsListLoadMoreUseCase instance) {
        // Reads the provider on every call, so injecting the same instance twice calls
        // setTransformers twice, each time with the set the provider returns then.
        injectSetTransformers(instance, observableTransformersProvider.get());
    }

    public static MembersInjector<PushNewsListLoadMoreUseCase> create(
            Provider<Set<ObservableTransformer<PushNewsListResponse, PushNewsListResponse>>> observableTransformersProvider) {
        return new PushNewsListLoadMoreUseCase_MembersInjector(observableTransformersProvider);
    }

    /**
     * Static so the factory can use it on a new instance without creating an injector object.
     */
    public static void injectSetTransformers(PushNewsListLoadMoreUseCase instance,
            Set<ObservableTransformer<PushNewsListResponse, PushNewsListResponse>> observableTransformers) {
        instance.setTransformers(observableTransformers);
    }
}
