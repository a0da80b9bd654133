/*
 * Builds a GetComicDetailUseCase for Dagger by calling the module's providesGetComicDetailUseCase
 * method. The factory keeps the module and three providers. get() hands them to provideInstance,
 * which resolves the repository, the IO scheduler and the UI scheduler from those providers and
 * passes the three values to the module through proxyProvidesGetComicDetailUseCase. If the module
 * returns null, the call stops with an error, so null never reaches the caller.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicDetailRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.GetComicDetailUseCase;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class ComicDetailPageModule_ProvidesGetComicDetailUseCaseFactory implements Factory<GetComicDetailUseCase> {
    private final ComicDetailPageModule module;
    private final Provider<ComicDetailRepository> repositoryProvider;
    /**
     * Both scheduler providers have the same type, Provider<Scheduler>, so they are told apart
     * only by constructor position. Swapping those two arguments would swap the schedulers without
     * any type error.
     */
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Scheduler> uiSchedulerProvider;

    public ComicDetailPageModule_ProvidesGetComicDetailUseCaseFactory(ComicDetailPageModule module,
                                                                      Provider<ComicDetailRepository> repositoryProvider,
                                                                      Provider<Scheduler> ioSchedulerProvider,
                                                                      Provider<Scheduler> uiSchedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static ComicDetailPageModule_ProvidesGetComicDetailUseCaseFactory create(
            ComicDetailPageModule module,
            Provider<ComicDetailRepository> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider) {
        return new ComicDetailPageModule_ProvidesGetComicDetailUseCaseFactory(
                module,
                repositoryProvider,
                ioSchedulerProvider,
                uiSchedulerProvider);
    }

    public static GetComicDetailUseCase provideInstance(
            ComicDetailPageModule module,
            Provider<ComicDetailRepository> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider) {
        // Each provider is queried once per call, in the order repository, IO scheduler, UI
        // scheduler. Whether a call gets a shared or a fresh object depends on the bound provider,
        // not on this class.
        return proxyProvidesGetComicDetailUseCase(
                module,
                repositoryProvider.get(),
                ioSchedulerProvider.get(),
                uiSchedulerProvider.get());
    }

    public static GetComicDetailUseCase proxyProvidesGetComicDetailUseCase(
            ComicDetailPageModule module,
            ComicDetailRepository repository,
            Scheduler ioScheduler,
            Scheduler uiScheduler) {
        // A null use case fails here with the given message instead of being handed to whatever
        // requested it.
        return NonNullChecker.checkNotNull(
                module.providesGetComicDetailUseCase(repository, ioScheduler, uiScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetComicDetailUseCase get() {
        // No instance is cached in this class, so every get() goes back through the module and
        // builds again.
        return provideInstance(
                module,
                repositoryProvider,
                ioSchedulerProvider,
                uiSchedulerProvider);
    }
}
