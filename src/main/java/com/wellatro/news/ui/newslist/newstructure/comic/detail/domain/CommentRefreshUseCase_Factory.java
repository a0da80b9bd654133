/*
 * Implements Dagger's Factory for CommentRefreshUseCase. Each get call goes through
 * provideInstance, which resolves all three providers and builds a fresh use case, so the factory
 * keeps no instance. create wraps the providers. newCommentRefreshUseCase constructs the use case
 * from objects already in hand.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicCommentRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommentRefreshUseCase_Factory implements Factory<CommentRefreshUseCase> {
  private final Provider<ComicCommentRepository> repositoryProvider;

  /**
   * Has the same type as postThreadSchedulerProvider, so argument position alone keeps the IO and
   * UI schedulers apart. A swap would not be flagged by the compiler.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public CommentRefreshUseCase_Factory(
      Provider<ComicCommentRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public CommentRefreshUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static CommentRefreshUseCase_Factory create(
      Provider<ComicCommentRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new CommentRefreshUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static CommentRefreshUseCase newCommentRefreshUseCase(
      ComicCommentRepository repository, Scheduler thredScheduler, Scheduler postThreadScheduler) {
    return new CommentRefreshUseCase(repository, thredScheduler, postThreadScheduler);
  }

  public static CommentRefreshUseCase provideInstance(
      Provider<ComicCommentRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // The order follows the constructor: repository, thread scheduler, post-thread scheduler.
    return new CommentRefreshUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
