/*
 * Builds a RefreshUseCase over Object, CommentRequest and CommentResponse by calling
 * ComicCommentModule.provideRefreshUseCase. get() resolves the repository and both schedulers from
 * providers and passes them on, so the result type here is RefreshUseCase rather than the
 * BaseUseCase the load-more factories return. The static methods split the work into resolving
 * providers and calling the module.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicCommentRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;
import unnamed.RefreshUseCase;
import unnamed.CommentRequest;
import unnamed.CommentResponse;

public final class ComicCommentModule_ProvideRefreshUseCaseFactory implements Factory<RefreshUseCase<Object, 
		CommentRequest, 
		CommentResponse>> {
	private final ComicCommentModule module;

	/**
	 * The repository, io scheduler and ui scheduler are all held as providers and resolved only
	 * inside provideInstance, once for each call.
	 */
	private final Provider<ComicCommentRepository> repositoryProvider;

	private final Provider<Scheduler> ioSchedulerProvider;

	private final Provider<Scheduler> uiSchedulerProvider;

	public ComicCommentModule_ProvideRefreshUseCaseFactory(ComicCommentModule module, Provider<ComicCommentRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
		this.ioSchedulerProvider = ioSchedulerProvider;
		this.uiSchedulerProvider = uiSchedulerProvider;
	}

	public static ComicCommentModule_ProvideRefreshUseCaseFactory create(ComicCommentModule module, Provider<ComicCommentRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
		return new ComicCommentModule_ProvideRefreshUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
	}

	public static RefreshUseCase<Object, 
			CommentRequest, 
			CommentResponse> provideInstance(ComicCommentModule module, Provider<ComicCommentRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
		// provideInstance calls get() on each provider and forwards the plain values to the proxy,
		// which does the module call.
		return proxyProvideRefreshUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
	}

	public static RefreshUseCase<Object, 
			CommentRequest, 
			CommentResponse> proxyProvideRefreshUseCase(ComicCommentModule instance, ComicCommentRepository repository, Scheduler ioScheduler, Scheduler uiScheduler) {
		// Whatever provideRefreshUseCase returns is passed to NonNullChecker.checkNotNull along
		// with the non-@Nullable @Provides message.
		return NonNullChecker.checkNotNull(instance.provideRefreshUseCase(repository, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public RefreshUseCase<Object, 
			CommentRequest, 
			CommentResponse> get() {
		return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
	}
}
