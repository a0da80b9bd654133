/*
 * Creates MiguFullProgramRefreshUseCase instances from providers of the repository, two schedulers
 * and the refresh transformer set. get delegates to provideInstance, which constructs the use case
 * and then injects the transformers through the members injector. A caller therefore receives an
 * instance whose setTransformers has already run. newMiguFullProgramRefreshUseCase is the
 * exception: it builds an instance without transformers.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data.MiguFullProgramRepository;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguFullProgramRefreshUseCase_Factory implements Factory<MiguFullProgramRefreshUseCase> {
    private final Provider<MiguFullProgramRepository> repositoryProvider;

    private final Provider<Scheduler> threadSchedulerProvider;

    private final Provider<Scheduler> postThreadSchedulerProvider;

    private final Provider<Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>>
            observableTransformersProvider;

    /**
     * Keeps the providers unread; values are requested only when an instance is built.
     */
    public MiguFullProgramRefreshUseCase_Factory(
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
    public MiguFullProgramRefreshUseCase get() {
        return provideInstance(
                repositoryProvider,
                threadSchedulerProvider,
                postThreadSchedulerProvider,
                observableTransformersProvider);
    }

    public static MiguFullProgramRefreshUseCase_Factory create(
            Provider<MiguFullProgramRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>>
                    observableTransformersProvider) {
        return new MiguFullProgramRefreshUseCase_Factory(
                repositoryProvider,
                threadSchedulerProvider,
                postThreadSchedulerProvider,
                observableTransformersProvider);
    }

    /**
     * Leaves setTransformers uncalled; code using this path must supply the transformer set
     * itself, for example through injectSetTransformers.
     */
    public static MiguFullProgramRefreshUseCase newMiguFullProgramRefreshUseCase(
            MiguFullProgramRepository repository,
            Scheduler threadScheduler,
            Scheduler postThreadScheduler) {
        return new MiguFullProgramRefreshUseCase(repository, threadScheduler, postThreadScheduler);
    }

    public static MiguFullProgramRefreshUseCase provideInstance(
            Provider<MiguFullProgramRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider,
            Provider<Set<ObservableTransformer<MiguFullProgramResponse, MiguFullProgramResponse>>>
                    observableTransformersProvider) {
        // The repository and both schedulers are fetched here, in constructor-parameter order. The
        // two Scheduler providers are interchangeable by type, so their positions must stay
        // aligned with the constructor.
        MiguFullProgramRefreshUseCase instance =
                new MiguFullProgramRefreshUseCase(
                        repositoryProvider.get(),
                        threadSchedulerProvider.get(),
                        postThreadSchedulerProvider.get());
        // Transformers are set only after the constructor returns, matching how method injection
        // follows construction; the set is read from its provider now.
        MiguFullProgramRefreshUseCase_MembersInjector.injectSetTransformers(
                instance, observableTransformersProvider.get());
        return instance;
    }
}
