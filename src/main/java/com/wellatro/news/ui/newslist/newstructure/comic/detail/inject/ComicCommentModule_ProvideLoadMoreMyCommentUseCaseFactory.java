/*
 * Supplies the BaseUseCase over Object, CommentRequest and CommentResponse that
 * ComicCommentModule.provideLoadMoreMyCommentUseCase builds. get() resolves a repository, an io
 * scheduler and a ui scheduler from providers, then calls the module method through the static
 * proxy. The proxy can also be called directly when the arguments are already at hand.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicCommentRepository;

import io.reactivex.Scheduler;

import unnamed.BaseUseCase;
import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;
import unnamed.CommentRequest;
import unnamed.CommentResponse;

public final class ComicCommentModule_ProvideLoadMoreMyCommentUseCaseFactory implements Factory<BaseUseCase<Object, 
		CommentRequest, 
		CommentResponse>> {
	private final ComicCommentModule module;

	/**
	 * Each of these providers is called once per get(), so two get() calls may receive different
	 * repository or scheduler instances unless the bindings behind them are scoped.
	 */
	private final Provider<ComicCommentRepository> repositoryProvider;

	private final Provider<Scheduler> ioSchedulerProvider;

	private final Provider<Scheduler> uiSchedulerProvider;

	public ComicCommentModule_ProvideLoadMoreMyCommentUseCaseFactory(ComicCommentModule module, Provider<ComicCommentRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
		this.ioSchedulerProvider = ioSchedulerProvider;
		this.uiSchedulerProvider = uiSchedulerProvider;
	}

	public static ComicCommentModule_ProvideLoadMoreMyCommentUseCaseFactory create(ComicCommentModule module, Provider<ComicCommentRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
		return new ComicCommentModule_ProvideLoadMoreMyCommentUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
	}

	public static BaseUseCase<Object, 
			CommentRequest, 
			CommentResponse> provideInstance(ComicCommentModule module, Provider<ComicCommentRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
		// The three providers are resolved in argument order before the module is called. A
		// provider that fails stops the call before the module method runs.
		return proxyProvideLoadMoreMyCommentUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
	}

	public static BaseUseCase<Object, 
			CommentRequest, 
			CommentResponse> proxyProvideLoadMoreMyCommentUseCase(ComicCommentModule instance, ComicCommentRepository repository, Scheduler ioScheduler, Scheduler uiScheduler) {
		// The module method's value passes through NonNullChecker.checkNotNull with the @Provides
		// null message before it is returned.
		return NonNullChecker.checkNotNull(instance.provideLoadMoreMyCommentUseCase(repository, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public BaseUseCase<Object, 
			CommentRequest, 
			CommentResponse> get() {
		return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
	}
}
