/*
 * Builds MiguHistoryLoadMoreUseCase for the injector. It keeps separate providers for the
 * repository, the @IO scheduler and the @UI scheduler, and waits to resolve them until get, which
 * goes through provideInstance and constructs a new use case each time.
 * newMiguHistoryLoadMoreUseCase serves callers that already hold the three values.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.data.MiguHistoryRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguHistoryLoadMoreUseCase_Factory implements Factory<MiguHistoryLoadMoreUseCase> {
    private final Provider<MiguHistoryRepository> repositoryProvider;
    private final Provider<Scheduler> threadSchedulerProvider;
    private final Provider<Scheduler> postThreadSchedulerProvider;

    public MiguHistoryLoadMoreUseCase_Factory(Provider<MiguHistoryRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    }

    @Override
    public MiguHistoryLoadMoreUseCase get() {
        return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
    }

    public static MiguHistoryLoadMoreUseCase_Factory create(Provider<MiguHistoryRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
        return new MiguHistoryLoadMoreUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
    }

    public static MiguHistoryLoadMoreUseCase provideInstance(Provider<MiguHistoryRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
        // Each provider is asked once per call, in constructor order. Both scheduler providers
        // share one type, so only the order of those two arguments keeps the IO and UI schedulers
        // in the right slots.
        return new MiguHistoryLoadMoreUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    }

    public static MiguHistoryLoadMoreUseCase newMiguHistoryLoadMoreUseCase(MiguHistoryRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        return new MiguHistoryLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
    }
}
