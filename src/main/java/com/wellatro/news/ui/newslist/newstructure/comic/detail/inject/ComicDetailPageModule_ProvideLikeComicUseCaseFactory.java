/*
 * Supplies LikeComicUseCase through ComicDetailPageModule.provideLikeComicUseCase, using the same
 * flow as the dislike factory. Providers for the favorite repository and both schedulers are
 * resolved in get(), the module builds the use case, and NonNullChecker.checkNotNull receives the
 * result.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.data.ComicFavoriteRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain.LikeComicUseCase;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class ComicDetailPageModule_ProvideLikeComicUseCaseFactory implements Factory<LikeComicUseCase> {
	private final ComicDetailPageModule module;

	/**
	 * This uses the same repository type as the dislike use case, so both draw on whatever binding
	 * the component has for ComicFavoriteRepository.
	 */
	private final Provider<ComicFavoriteRepository> repositoryProvider;

	private final Provider<Scheduler> ioSchedulerProvider;

	private final Provider<Scheduler> uiSchedulerProvider;

	public ComicDetailPageModule_ProvideLikeComicUseCaseFactory(ComicDetailPageModule module, Provider<ComicFavoriteRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
		this.ioSchedulerProvider = ioSchedulerProvider;
		this.uiSchedulerProvider = uiSchedulerProvider;
	}

	public static ComicDetailPageModule_ProvideLikeComicUseCaseFactory create(ComicDetailPageModule module, Provider<ComicFavoriteRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
		return new ComicDetailPageModule_ProvideLikeComicUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
	}

	public static LikeComicUseCase provideInstance(ComicDetailPageModule module, Provider<ComicFavoriteRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
		// Resolution happens on every call, and the module constructs a new LikeComicUseCase each
		// time the method runs.
		return proxyProvideLikeComicUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
	}

	public static LikeComicUseCase proxyProvideLikeComicUseCase(ComicDetailPageModule instance, ComicFavoriteRepository repository, Scheduler ioScheduler, Scheduler uiScheduler) {
		// The value returned by the module is checked with the @Provides null message before it
		// leaves the factory.
		return NonNullChecker.checkNotNull(instance.provideLikeComicUseCase(repository, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public LikeComicUseCase get() {
		return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
	}
}
