/*
 * Supplies a BaseUseCase over Object, CommentRequest and CommentResponse by delegating to
 * ComicCommentModule.provideLoadMoreAllCommentsUseCase. get() reads one repository and two
 * schedulers from the stored providers and hands them to the module method. The static
 * provideInstance and proxy methods do the same two steps without needing a factory instance.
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

public final class ComicCommentModule_ProvideLoadMoreAllCommentsUseCaseFactory implements Factory<BaseUseCase<Object, 
		CommentRequest, 
		CommentResponse>> {
	private final ComicCommentModule module;

	/**
	 * Providers are kept instead of values, so nothing is resolved until get() runs. Each get()
	 * asks every provider again, so whether the repository and schedulers are shared depends on
	 * how those providers are bound.
	 */
	private final Provider<ComicCommentRepository> repositoryProvider;

	private final Provider<Scheduler> ioSchedulerProvider;

	private final Provider<Scheduler> uiSchedulerProvider;

	public ComicCommentModule_ProvideLoadMoreAllCommentsUseCaseFactory(ComicCommentModule module, Provider<ComicCommentRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
		this.ioSchedulerProvider = ioSchedulerProvider;
		this.uiSchedulerProvider = uiSchedulerProvider;
	}

	public static ComicCommentModule_ProvideLoadMoreAllCommentsUseCaseFactory create(ComicCommentModule module, Provider<ComicCommentRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
		return new ComicCommentModule_ProvideLoadMoreAllCommentsUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
	}

	public static BaseUseCase<Object, 
			CommentRequest, 
			CommentResponse> provideInstance(ComicCommentModule module, Provider<ComicCommentRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
		// The io provider's value fills the second argument and the ui provider's the third,
		// matching the order of the module method's parameters.
		return proxyProvideLoadMoreAllCommentsUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
	}

	public static BaseUseCase<Object, 
			CommentRequest, 
			CommentResponse> proxyProvideLoadMoreAllCommentsUseCase(ComicCommentModule instance, ComicCommentRepository repository, Scheduler ioScheduler, Scheduler uiScheduler) {
		// The module's result goes through NonNullChecker.checkNotNull with a message that a
		// non-@Nullable @Provides method may not return null.
		return NonNullChecker.checkNotNull(instance.provideLoadMoreAllCommentsUseCase(repository, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public BaseUseCase<Object, 
			CommentRequest, 
			CommentResponse> get() {
		return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
	}
}
