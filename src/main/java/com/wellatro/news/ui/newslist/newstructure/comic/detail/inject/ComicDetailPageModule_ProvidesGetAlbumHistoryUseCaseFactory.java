/*
 * Supplies GetAlbumHistoryUseCase by calling ComicDetailPageModule.providesGetAlbumHistoryUseCase
 * with a ComicReadingHistoryRepository and the io and ui schedulers. get() resolves these three
 * from stored providers and goes through provideInstance. The proxy then makes the module call and
 * applies NonNullChecker.checkNotNull.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.data.ComicReadingHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.GetAlbumHistoryUseCase;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class ComicDetailPageModule_ProvidesGetAlbumHistoryUseCaseFactory implements Factory<GetAlbumHistoryUseCase> {
	private final ComicDetailPageModule module;

	/**
	 * The repository is requested through a provider, so whatever binding the component holds for
	 * ComicReadingHistoryRepository is used.
	 */
	private final Provider<ComicReadingHistoryRepository> repositoryProvider;

	private final Provider<Scheduler> ioSchedulerProvider;

	private final Provider<Scheduler> uiSchedulerProvider;

	public ComicDetailPageModule_ProvidesGetAlbumHistoryUseCaseFactory(ComicDetailPageModule module, Provider<ComicReadingHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
		this.ioSchedulerProvider = ioSchedulerProvider;
		this.uiSchedulerProvider = uiSchedulerProvider;
	}

	public static ComicDetailPageModule_ProvidesGetAlbumHistoryUseCaseFactory create(ComicDetailPageModule module, Provider<ComicReadingHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
		return new ComicDetailPageModule_ProvidesGetAlbumHistoryUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
	}

	public static GetAlbumHistoryUseCase provideInstance(ComicDetailPageModule module, Provider<ComicReadingHistoryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
		// Arguments are resolved in order (repository, then io, then ui) and passed positionally
		// to the proxy.
		return proxyProvidesGetAlbumHistoryUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
	}

	public static GetAlbumHistoryUseCase proxyProvidesGetAlbumHistoryUseCase(ComicDetailPageModule instance, ComicReadingHistoryRepository repository, Scheduler ioScheduler, Scheduler uiScheduler) {
		// The module creates a new GetAlbumHistoryUseCase, which goes to the checker with the
		// non-@Nullable @Provides message.
		return NonNullChecker.checkNotNull(instance.providesGetAlbumHistoryUseCase(repository, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public GetAlbumHistoryUseCase get() {
		return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
	}
}
