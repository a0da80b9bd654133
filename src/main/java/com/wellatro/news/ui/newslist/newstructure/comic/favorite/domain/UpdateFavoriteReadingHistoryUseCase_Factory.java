/*
 * Builds UpdateFavoriteReadingHistoryUseCase objects on demand for Dagger by calling the use case
 * constructor directly, without going through ComicFavoriteModule. get() delegates to
 * provideInstance, which pulls a repository and schedulers from the two stored providers. create
 * builds the factory itself from providers. newUpdateFavoriteReadingHistoryUseCase builds a use
 * case from values that are already resolved. Nothing is cached, so each get() creates a new use
 * case object.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory 更新收藏下级别的阅读历史 UseCase
 */
public final class UpdateFavoriteReadingHistoryUseCase_Factory implements Factory<UpdateFavoriteReadingHistoryUseCase> {
    /**
     * Resolved again on every get(), so each new use case receives whatever repository this
     * provider currently returns.
     */
    private final Provider<ComicFavoriteRepository> repositoryProvider;

    /**
     * This one provider serves both scheduler parameters of the use case constructor.
     */
    private final Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider;

    public UpdateFavoriteReadingHistoryUseCase_Factory(Provider<ComicFavoriteRepository> repositoryProvider, Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.postThreadSchedulerAndThreadSchedulerProvider = postThreadSchedulerAndThreadSchedulerProvider;
    }

    public static UpdateFavoriteReadingHistoryUseCase_Factory create(Provider<ComicFavoriteRepository> repositoryProvider, Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
        return new UpdateFavoriteReadingHistoryUseCase_Factory(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
    }

    /**
     * For callers that already hold a repository and both schedulers and need no providers; the
     * arguments are passed on in the constructor's order.
     */
    public static UpdateFavoriteReadingHistoryUseCase newUpdateFavoriteReadingHistoryUseCase(ComicFavoriteRepository repository, Scheduler threadExecutor, Scheduler postExecutionScheduler) {
        return new UpdateFavoriteReadingHistoryUseCase(repository, threadExecutor, postExecutionScheduler);
    }

    public static UpdateFavoriteReadingHistoryUseCase provideInstance(Provider<ComicFavoriteRepository> repositoryProvider, Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
        // get() is called twice on the same provider, once for threadExecutor and once for
        // postExecutionScheduler, so both scheduler arguments come from one source.
        return new UpdateFavoriteReadingHistoryUseCase(repositoryProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get());
    }

    @Override
    public UpdateFavoriteReadingHistoryUseCase get() {
        // Each call resolves the providers again and returns a fresh use case; this factory keeps
        // no instance.
        return provideInstance(repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider);
    }
}
