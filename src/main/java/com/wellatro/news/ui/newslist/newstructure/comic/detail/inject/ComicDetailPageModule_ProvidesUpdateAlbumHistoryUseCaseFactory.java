/*
 * Builds the UpdateAlbumHistoryUseCase for the comic detail page by calling the module's
 * providesUpdateAlbumHistoryUseCase. The use case and its ComicReadingHistoryRepository come from
 * the reading-history package but are wired in through the detail page module. get() passes the
 * stored module and providers to provideInstance, which resolves the repository and both
 * schedulers and hands them to proxyProvidesUpdateAlbumHistoryUseCase. That method raises an error
 * rather than returning null.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.UpdateAlbumHistoryUseCase;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class ComicDetailPageModule_ProvidesUpdateAlbumHistoryUseCaseFactory implements Factory<UpdateAlbumHistoryUseCase> {
    private final ComicDetailPageModule module;
    private final Provider<ComicReadingHistoryRepository> repositoryProvider;
    /**
     * The IO and UI scheduler providers share one type, so only their constructor order keeps them
     * apart. Swapping the two arguments compiles but swaps the threads the use case is given.
     */
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Scheduler> uiSchedulerProvider;

    public ComicDetailPageModule_ProvidesUpdateAlbumHistoryUseCaseFactory(ComicDetailPageModule module,
                                                                          Provider<ComicReadingHistoryRepository> repositoryProvider,
                                                                          Provider<Scheduler> ioSchedulerProvider,
                                                                          Provider<Scheduler> uiSchedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static ComicDetailPageModule_ProvidesUpdateAlbumHistoryUseCaseFactory create(
            ComicDetailPageModule module,
            Provider<ComicReadingHistoryRepository> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider) {
        return new ComicDetailPageModule_ProvidesUpdateAlbumHistoryUseCaseFactory(
                module,
                repositoryProvider,
                ioSchedulerProvider,
                uiSchedulerProvider);
    }

    public static UpdateAlbumHistoryUseCase provideInstance(
            ComicDetailPageModule module,
            Provider<ComicReadingHistoryRepository> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider) {
        // Each call resolves the three providers once, in the order repository, IO scheduler, UI
        // scheduler. Sharing of the resulting objects depends entirely on how those providers are
        // bound.
        return proxyProvidesUpdateAlbumHistoryUseCase(
                module,
                repositoryProvider.get(),
                ioSchedulerProvider.get(),
                uiSchedulerProvider.get());
    }

    public static UpdateAlbumHistoryUseCase proxyProvidesUpdateAlbumHistoryUseCase(
            ComicDetailPageModule module,
            ComicReadingHistoryRepository repository,
            Scheduler ioScheduler,
            Scheduler uiScheduler) {
        // The module's result is checked, so a null use case fails here with the given message
        // instead of reaching the requester.
        return NonNullChecker.checkNotNull(
                module.providesUpdateAlbumHistoryUseCase(repository, ioScheduler, uiScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UpdateAlbumHistoryUseCase get() {
        // Nothing is cached here, so every get() runs the module method again and may yield a new
        // use case.
        return provideInstance(
                module,
                repositoryProvider,
                ioSchedulerProvider,
                uiSchedulerProvider);
    }
}
