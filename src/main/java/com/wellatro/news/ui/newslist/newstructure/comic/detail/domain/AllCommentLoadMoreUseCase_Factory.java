/*
 * Implements Dagger's Factory to build AllCommentLoadMoreUseCase from three providers: a comment
 * repository and two schedulers. get delegates to provideInstance, which takes a fresh value from
 * each provider on every call and constructs a new use case, so the factory itself caches nothing.
 * newAllCommentLoadMoreUseCase does the same construction from objects that already exist.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicCommentRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AllCommentLoadMoreUseCase_Factory implements Factory<AllCommentLoadMoreUseCase> {
  private final Provider<ComicCommentRepository> repositoryProvider;

  /**
   * Both scheduler providers have the type Provider<Scheduler>, so only their position tells them
   * apart. Swapping them in create or the constructor would pass the UI scheduler where the IO one
   * belongs, and the compiler would not catch it.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public AllCommentLoadMoreUseCase_Factory(
      Provider<ComicCommentRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public AllCommentLoadMoreUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static AllCommentLoadMoreUseCase_Factory create(
      Provider<ComicCommentRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new AllCommentLoadMoreUseCase_Factory(
        repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static AllCommentLoadMoreUseCase newAllCommentLoadMoreUseCase(
      ComicCommentRepository repository, Scheduler thredScheduler, Scheduler postThreadScheduler) {
    return new AllCommentLoadMoreUseCase(repository, thredScheduler, postThreadScheduler);
  }

  public static AllCommentLoadMoreUseCase provideInstance(
      Provider<ComicCommentRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // Arguments follow the use case constructor's order: repository, thread scheduler, post-thread
    // scheduler.
    return new AllCommentLoadMoreUseCase(
        repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
