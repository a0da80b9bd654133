/*
 * Builds MiguDeleteHistoryUseCase for the injector. It keeps only two providers: one for the
 * repository and one for Scheduler. provideInstance asks the Scheduler provider twice to fill both
 * the thread and post-thread arguments, and whether those two calls return the same scheduler
 * depends on how that binding is scoped. newMiguDeleteHistoryUseCase skips providers and lets the
 * caller pass two distinct schedulers.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.data.MiguHistoryRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguDeleteHistoryUseCase_Factory implements Factory<MiguDeleteHistoryUseCase> {
    private final Provider<MiguHistoryRepository> repositoryProvider;
    private final Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider;

    public MiguDeleteHistoryUseCase_Factory(Provider<MiguHistoryRepository> repositoryProvider, Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.postThreadSchedulerAndThreadSchedulerProvider = postThreadSchedulerAndThreadSchedulerProvider;
    }

    @Override
    public MiguDeleteHistoryUseCase get() {
        return provideInstance(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
    }

    public static MiguDeleteHistoryUseCase_Factory create(Provider<MiguHistoryRepository> repositoryProvider, Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
        return new MiguDeleteHistoryUseCase_Factory(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
    }

    public static MiguDeleteHistoryUseCase provideInstance(Provider<MiguHistoryRepository> repositoryProvider, Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
        // Arguments are evaluated left to right, so the repository is resolved first and the
        // scheduler provider is then asked twice.
        return new MiguDeleteHistoryUseCase(repositoryProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get());
    }

    public static MiguDeleteHistoryUseCase newMiguDeleteHistoryUseCase(MiguHistoryRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        return new MiguDeleteHistoryUseCase(repository, threadScheduler, postThreadScheduler);
    }
}
