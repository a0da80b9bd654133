/*
 * Supplies ComicClassifyLoadMoreUseCase instances to the injection graph. It holds three
 * providers, and on each get() it pulls a repository and two schedulers from them and calls the
 * constructor. The static create builds the factory, newComicClassifyLoadMoreUseCase builds a use
 * case straight from ready values, and provideInstance is the path that get() takes. The factory
 * caches nothing itself, and DaggerComicClassifyComponent wraps it in DoubleCheck so the component
 * reuses one instance.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.classify.data.ComicClassifyRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicClassifyLoadMoreUseCase_Factory implements Factory<ComicClassifyLoadMoreUseCase> {
    private final Provider<ComicClassifyRepository> repositoryProvider;

    private final Provider<Scheduler> threadSchedulerProvider;

    private final Provider<Scheduler> postThreadSchedulerProvider;

    public ComicClassifyLoadMoreUseCase_Factory(Provider<ComicClassifyRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    }

    /**
     * Delegates to provideInstance, so each call asks every provider again and constructs a new
     * use case.
     */
    @Override
    public ComicClassifyLoadMoreUseCase get() {
        return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
    }

    public static ComicClassifyLoadMoreUseCase_Factory create(Provider<ComicClassifyRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
        return new ComicClassifyLoadMoreUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
    }

    public static ComicClassifyLoadMoreUseCase newComicClassifyLoadMoreUseCase(ComicClassifyRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        return new ComicClassifyLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * Providers map to constructor parameters by position, so the first scheduler provider feeds
     * the IO parameter and the second feeds the UI parameter. Swapping them at create would pass
     * the UI scheduler where the IO one is expected.
     */
    public static ComicClassifyLoadMoreUseCase provideInstance(Provider<ComicClassifyRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
        return new ComicClassifyLoadMoreUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    }
}
