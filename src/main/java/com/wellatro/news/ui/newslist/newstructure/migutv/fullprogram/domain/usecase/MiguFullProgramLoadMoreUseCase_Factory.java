/*
 * Creates MiguFullProgramLoadMoreUseCase instances from providers of the repository and two
 * schedulers. The use case has no injected methods, so construction alone gives a ready instance
 * and no members injector is involved.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data.MiguFullProgramRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguFullProgramLoadMoreUseCase_Factory implements Factory<MiguFullProgramLoadMoreUseCase> {
    private final Provider<MiguFullProgramRepository> repositoryProvider;

    private final Provider<Scheduler> threadSchedulerProvider;

    private final Provider<Scheduler> postThreadSchedulerProvider;

    public MiguFullProgramLoadMoreUseCase_Factory(
            Provider<MiguFullProgramRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    }

    @Override
    public MiguFullProgramLoadMoreUseCase get() {
        // Each call builds a new instance from fresh provider values; nothing is cached here.
        return provideInstance(
                repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
    }

    public static MiguFullProgramLoadMoreUseCase_Factory create(
            Provider<MiguFullProgramRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider) {
        return new MiguFullProgramLoadMoreUseCase_Factory(
                repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
    }

    /**
     * Builds the same instance from plain values. The result matches provideInstance, because the
     * constructor adds its own transformer.
     */
    public static MiguFullProgramLoadMoreUseCase newMiguFullProgramLoadMoreUseCase(
            MiguFullProgramRepository repository,
            Scheduler threadScheduler,
            Scheduler postThreadScheduler) {
        return new MiguFullProgramLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
    }

    public static MiguFullProgramLoadMoreUseCase provideInstance(
            Provider<MiguFullProgramRepository> repositoryProvider,
            Provider<Scheduler> threadSchedulerProvider,
            Provider<Scheduler> postThreadSchedulerProvider) {
        // Both scheduler providers share one type, so their order here decides which becomes the
        // thread scheduler and which the post-thread scheduler.
        return new MiguFullProgramLoadMoreUseCase(
                        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    }
}
