/*
 * Performs method injection of the transformer set into an existing MiguTvChannelGetListUseCase by
 * calling its setTransformers with the provider's value. injectMembers reads the provider on every
 * call. The static injectSetTransformers is also what the factory calls right after construction,
 * so both routes end in the same setter.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MiguTvChannelGetListUseCase_MembersInjector
        implements MembersInjector<MiguTvChannelGetListUseCase> {
    private final Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>>
            observableTransformersProvider;

    public MiguTvChannelGetListUseCase_MembersInjector(
            Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>>
                    observableTransformersProvider) {
        this.observableTransformersProvider = observableTransformersProvider;
    }

    /**
     * Injecting the same instance twice reads the provider twice and calls setTransformers twice.
     */
    @Override
    public void injectMembers(MiguTvChannelGetListUseCase instance) {
        injectSetTransformers(instance, observableTransformersProvider.get());
    }

    public static MembersInjector<MiguTvChannelGetListUseCase> create(
            Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>>
                    observableTransformersProvider) {
        return new MiguTvChannelGetListUseCase_MembersInjector(observableTransformersProvider);
    }

    /**
     * Static so the factory can inject without creating an injector object; the set is passed
     * through untouched.
     */
    public static void injectSetTransformers(
            MiguTvChannelGetListUseCase instance,
            Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>> transformers) {
        instance.setTransformers(transformers);
    }
}
