/*
 * Performs method injection for MiguFullProgramGetListUseCase by taking the transformer set from a
 * provider and passing it to setTransformers. injectMembers serves an instance that already
 * exists. The static injectSetTransformers is shared with the factory, so both paths set the
 * transformers the same way.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MiguFullProgramGetListUseCase_MembersInjector
        implements MembersInjector<MiguFullProgramGetListUseCase> {
    private final Provider<Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>>
            observableTransformersProvider;

    public MiguFullProgramGetListUseCase_MembersInjector(
            Provider<Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>>
                    observableTransformersProvider) {
        this.observableTransformersProvider = observableTransformersProvider;
    }

    public static MembersInjector<MiguFullProgramGetListUseCase> create(
            Provider<Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>>
                    observableTransformersProvider) {
        return new MiguFullProgramGetListUseCase_MembersInjector(observableTransformersProvider);
    }

    @Override
    public void injectMembers(MiguFullProgramGetListUseCase instance) {
        // Queries the provider on each call, so every injection uses whatever set the provider
        // returns at that moment.
        injectSetTransformers(instance, observableTransformersProvider.get());
    }

    public static void injectSetTransformers(
            MiguFullProgramGetListUseCase instance,
            Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>
                    transformers) {
        // Goes through the overriding setTransformers, which forwards the set to the base class.
        instance.setTransformers(transformers);
    }
}
