/*
 * Creates MiguFullProgramGetListUseCase instances from four providers: the repository, two
 * schedulers and the transformer set. Each get call reads every provider, constructs the use case
 * and then injects the transformer set through the members injector, so construction always comes
 * before setTransformers. create is a static wrapper around the constructor.
 * newMiguFullProgramGetListUseCase builds an instance without any transformer set.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data.MiguFullProgramRepository;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguFullProgramGetListUseCase_Factory implements Factory<MiguFullProgramGetListUseCase> {
    private final Provider<MiguFullProgramRepository> repositoryProvider;

    private final Provider<Scheduler> threadSchedulerProvider;

    private final Provider<Scheduler> postThreadSchedulerProvider;

    private final Provider<Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>>
            observableTransformersProvider;

    /**
     * Only stores the providers; none is queried until get or provideInstance runs.
     */
    public MiguFullProgramGetListUseCase_Factory(
            Provider<MiguFullProgramRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>>
                    observableTransformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
        this.observableTransformersProvider = observableTransformersProvider;
    }

    @Override
    public MiguFullProgramGetListUseCase get() {
        return provideInstance(
                repositoryProvider,
                threadSchedulerProvider,
                postThreadSchedulerProvider,
                observableTransformersProvider);
    }

    public static MiguFullProgramGetListUseCase_Factory create(
            Provider<MiguFullProgramRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>>
                    observableTransformersProvider) {
        return new MiguFullProgramGetListUseCase_Factory(
                repositoryProvider,
                threadSchedulerProvider,
                postThreadSchedulerProvider,
                observableTransformersProvider);
    }

    /**
     * Takes plain values instead of providers and skips setTransformers, so the caller must inject
     * the transformer set before using the result.
     */
    public static MiguFullProgramGetListUseCase newMiguFullProgramGetListUseCase(
            MiguFullProgramRepository repository,
            Scheduler threadScheduler,
            Scheduler postThreadScheduler) {
        return new MiguFullProgramGetListUseCase(repository, threadScheduler, postThreadScheduler);
    }

    public static MiguFullProgramGetListUseCase provideInstance(
            Provider<MiguFullProgramRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>>
                    observableTransformersProvider) {
        // Both scheduler providers have the same type, so swapping them would still compile but
        // would put each scheduler into the other's constructor slot.
        MiguFullProgramGetListUseCase instance =
                new MiguFullProgramGetListUseCase(
                        repositoryProvider.get(),
                        threadSchedulerProvider.get(),
                        postThreadSchedulerProvider.get());
        // Matches the @Inject setTransformers method and keeps the injector's order: constructor
        // first, then method injection. The set is fetched from its provider at this point.
        MiguFullProgramGetListUseCase_MembersInjector.injectSetTransformers(
                instance, observableTransformersProvider.get());
        return instance;
    }
}
