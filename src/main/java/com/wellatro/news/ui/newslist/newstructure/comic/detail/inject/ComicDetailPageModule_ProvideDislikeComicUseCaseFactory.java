/*
 * Supplies DislikeComicUseCase by calling ComicDetailPageModule.provideDislikeComicUseCase. That
 * method builds the use case from a ComicFavoriteRepository and two schedulers. get() resolves all
 * three from providers, and the static proxy calls the module and passes the result to
 * NonNullChecker.checkNotNull.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.DislikeComicUseCase;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class ComicDetailPageModule_ProvideDislikeComicUseCaseFactory implements Factory<DislikeComicUseCase> {
	private final ComicDetailPageModule module;

	/**
	 * The scheduler providers are stored in the same order as the module method's parameters: io
	 * first, then ui.
	 */
	private final Provider<ComicFavoriteRepository> repositoryProvider;

	private final Provider<Scheduler> ioSchedulerProvider;

	private final Provider<Scheduler> uiSchedulerProvider;

	public ComicDetailPageModule_ProvideDislikeComicUseCaseFactory(ComicDetailPageModule module, Provider<ComicFavoriteRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
		this.ioSchedulerProvider = ioSchedulerProvider;
		this.uiSchedulerProvider = uiSchedulerProvider;
	}

	public static ComicDetailPageModule_ProvideDislikeComicUseCaseFactory create(ComicDetailPageModule module, Provider<ComicFavoriteRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
		return new ComicDetailPageModule_ProvideDislikeComicUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
	}

	public static DislikeComicUseCase provideInstance(ComicDetailPageModule module, Provider<ComicFavoriteRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
		// Each provider is asked once here. The module method then creates a new
		// DislikeComicUseCase, so every direct call to this method yields a separate object.
		return proxyProvideDislikeComicUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
	}

	public static DislikeComicUseCase proxyProvideDislikeComicUseCase(ComicDetailPageModule instance, ComicFavoriteRepository repository, Scheduler ioScheduler, Scheduler uiScheduler) {
		// The null message matches the one used by the other factories in this package.
		return NonNullChecker.checkNotNull(instance.provideDislikeComicUseCase(repository, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public DislikeComicUseCase get() {
		return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
	}
}
