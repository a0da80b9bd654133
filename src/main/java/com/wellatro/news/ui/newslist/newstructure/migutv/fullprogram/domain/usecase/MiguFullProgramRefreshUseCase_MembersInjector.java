/*
 * Performs method injection for MiguFullProgramRefreshUseCase by reading the transformer set from
 * its provider and passing it to setTransformers. injectMembers serves instances built elsewhere.
 * The factory calls the static injectSetTransformers directly, so both routes share one injection
 * step.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MiguFullProgramRefreshUseCase_MembersInjector
        implements MembersInjector<MiguFullProgramRefreshUseCase> {
    private final Provider<Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>>
            observableTransformersProvider;

    public MiguFullProgramRefreshUseCase_MembersInjector(
            Provider<Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>>
                    observableTransformersProvider) {
        this.observableTransformersProvider = observableTransformersProvider;
    }

    public static MembersInjector<MiguFullProgramRefreshUseCase> create(
            Provider<Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>>
                    observableTransformersProvider) {
        return new MiguFullProgramRefreshUseCase_MembersInjector(observableTransformersProvider);
    }

    @Override
    public void injectMembers(MiguFullProgramRefreshUseCase instance) {
        // The provider is queried on every call, so each injection uses the set it returns at that
        // time.
        injectSetTransformers(instance, observableTransformersProvider.get());
    }

    public static void injectSetTransformers(
            MiguFullProgramRefreshUseCase instance,
            Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>
                    transformers) {
        // Calls the overriding setTransformers, which passes the set on to RefreshUseCase.
        instance.setTransformers(transformers);
    }
}
