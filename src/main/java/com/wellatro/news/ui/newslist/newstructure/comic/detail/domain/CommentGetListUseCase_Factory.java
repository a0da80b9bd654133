/*
 * Implements Dagger's Factory for CommentGetListUseCase. get delegates to provideInstance, which
 * takes one value from each provider and constructs a new use case per call, so the factory caches
 * nothing. create builds the factory from providers. newCommentGetListUseCase constructs the use
 * case directly from a repository and two schedulers.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicCommentRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommentGetListUseCase_Factory implements Factory<CommentGetListUseCase> {
  private final Provider<ComicCommentRepository> repositoryProvider;

  /**
   * Shares the Provider<Scheduler> type with postThreadSchedulerProvider, so only position
   * distinguishes the IO scheduler from the UI one. Reversing them compiles but swaps their roles.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public CommentGetListUseCase_Factory(
      Provider<ComicCommentRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public CommentGetListUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static CommentGetListUseCase_Factory create(
      Provider<ComicCommentRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new CommentGetListUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static CommentGetListUseCase newCommentGetListUseCase(
      ComicCommentRepository repository, Scheduler thredScheduler, Scheduler postThreadScheduler) {
    return new CommentGetListUseCase(repository, thredScheduler, postThreadScheduler);
  }

  public static CommentGetListUseCase provideInstance(
      Provider<ComicCommentRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // The values are passed in the constructor's order: repository, thread scheduler, post-thread
    // scheduler.
    return new CommentGetListUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
