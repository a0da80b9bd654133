/*
 * Resolves an UpdateFavoriteReadingHistoryUseCase for Dagger through
 * ComicFavoriteModule.provideUpdateFavoriteReadingHistoryUseCase. Unlike
 * UpdateFavoriteReadingHistoryUseCase_Factory, which calls the constructor with one scheduler
 * provider, this path resolves the IO and UI schedulers from two separate providers. get() calls
 * provideInstance, which resolves the repository and both schedulers and passes them to
 * proxyProvideUpdateFavoriteReadingHistoryUseCase. That method invokes the module and runs the
 * result through NonNullChecker.checkNotNull with the non-@Nullable @Provides message. Nothing is
 * cached, so every get() asks the module again.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.UpdateFavoriteReadingHistoryUseCase;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

/**
 * 收藏
 */
public final class ComicFavoriteModule_ProvideUpdateFavoriteReadingHistoryUseCaseFactory implements Factory<UpdateFavoriteReadingHistoryUseCase> {
    /**
     * The module whose reading-history provider is invoked; it is set once in the constructor.
     */
    private final ComicFavoriteModule module;

    private final Provider<ComicFavoriteRepository> repositoryProvider;

    private final Provider<Scheduler> ioSchedulerProvider;

    private final Provider<Scheduler> uiSchedulerProvider;

    public ComicFavoriteModule_ProvideUpdateFavoriteReadingHistoryUseCaseFactory(ComicFavoriteModule module, Provider<ComicFavoriteRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static ComicFavoriteModule_ProvideUpdateFavoriteReadingHistoryUseCaseFactory create(ComicFavoriteModule module, Provider<ComicFavoriteRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new ComicFavoriteModule_ProvideUpdateFavoriteReadingHistoryUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    public static UpdateFavoriteReadingHistoryUseCase provideInstance(ComicFavoriteModule module, Provider<ComicFavoriteRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        // The order is repository, then IO, then UI, matching the module method. Reordering these
        // get() calls would swap the schedulers.
        return proxyProvideUpdateFavoriteReadingHistoryUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }

    public static UpdateFavoriteReadingHistoryUseCase proxyProvideUpdateFavoriteReadingHistoryUseCase(ComicFavoriteModule instance, ComicFavoriteRepository repository, Scheduler ioScheduler, Scheduler uiScheduler) {
        // The use case returned by the module is passed through the non-null check before it goes
        // back to the caller.
        return NonNullChecker.checkNotNull(instance.provideUpdateFavoriteReadingHistoryUseCase(repository, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UpdateFavoriteReadingHistoryUseCase get() {
        // Forwards the stored module and providers to the static path, so each call builds a new
        // use case through the module.
        return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }
}
