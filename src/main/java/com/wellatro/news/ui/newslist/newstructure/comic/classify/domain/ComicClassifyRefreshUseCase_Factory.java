/*
 * Supplies ComicClassifyRefreshUseCase instances. Three providers are stored at construction and
 * read on every get(), which hands their values to the constructor. create builds the factory,
 * newComicClassifyRefreshUseCase constructs from plain values, and provideInstance is the path
 * get() uses. Reuse of a single instance comes only from the DoubleCheck wrapper that
 * DaggerComicClassifyComponent puts around this factory.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.classify.data.ComicClassifyRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicClassifyRefreshUseCase_Factory implements Factory<ComicClassifyRefreshUseCase> {
    private final Provider<ComicClassifyRepository> repositoryProvider;

    private final Provider<Scheduler> threadSchedulerProvider;

    private final Provider<Scheduler> postThreadSchedulerProvider;

    public ComicClassifyRefreshUseCase_Factory(Provider<ComicClassifyRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.threadSchedulerProvider = threadSchedulerProvider;
        this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    }

    /**
     * There is no caching here: each call reads all three providers and returns a new use case.
     */
    @Override
    public ComicClassifyRefreshUseCase get() {
        return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
    }

    public static ComicClassifyRefreshUseCase_Factory create(Provider<ComicClassifyRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
        return new ComicClassifyRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
    }

    public static ComicClassifyRefreshUseCase newComicClassifyRefreshUseCase(ComicClassifyRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        return new ComicClassifyRefreshUseCase(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * The second and third providers match the IO and UI scheduler parameters by position, so
     * swapping them at create would hand the UI scheduler to the IO slot.
     */
    public static ComicClassifyRefreshUseCase provideInstance(Provider<ComicClassifyRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
        return new ComicClassifyRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    }
}
