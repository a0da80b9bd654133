/*
 * Supplies the comment GetListUseCase by calling ComicCommentModule.provideGetListUseCase. get()
 * forwards the stored module and providers to provideInstance. provideInstance resolves the
 * repository and both schedulers, and proxyProvideGetListUseCase calls the module and rejects a
 * null result. create only packages the arguments into a new factory.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicCommentRepository;

import io.reactivex.Scheduler;

import unnamed.CommentRequest;
import unnamed.CommentResponse;
import dagger.internal.Factory;
import unnamed.GetListUseCase;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ComicCommentModule_ProvideGetListUseCaseFactory implements Factory<GetListUseCase<Object, CommentRequest, CommentResponse>> {
  /**
   * The module instance is needed because provideGetListUseCase is an instance method.
   */
  private final ComicCommentModule module;

  /**
   * Yields the ComicCommentRepository passed to the use case.
   */
  private final Provider<ComicCommentRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public ComicCommentModule_ProvideGetListUseCaseFactory(ComicCommentModule module,
      Provider<ComicCommentRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public GetListUseCase<Object, CommentRequest, CommentResponse> get() {
    // Each call resolves all providers and calls the module again; any single-instance behaviour
    // has to come from wrapping this factory.
    return provideInstance(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static ComicCommentModule_ProvideGetListUseCaseFactory create(ComicCommentModule module,
      Provider<ComicCommentRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // Nothing is resolved here; resolution waits until get() runs.
    return new ComicCommentModule_ProvideGetListUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static GetListUseCase<Object, CommentRequest, CommentResponse> provideInstance(
      ComicCommentModule module, Provider<ComicCommentRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // The argument order must match the module method's parameters, because both schedulers share
    // the Scheduler type and the compiler cannot catch a swap.
    return proxyProvideGetListUseCase(module, repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static GetListUseCase<Object, CommentRequest, CommentResponse> proxyProvideGetListUseCase(
      ComicCommentModule instance, ComicCommentRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    // A null from the module method throws a NullPointerException with this message rather than
    // being injected.
    return Preconditions.checkNotNull(instance.provideGetListUseCase(repository, threadScheduler, postThreadScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
