/*
 * Builds MyCommentLoadMoreUseCase objects for Dagger from three providers: a comment repository
 * and two schedulers. get() hands the stored providers to provideInstance, which resolves each one
 * and passes the results to the use case constructor. create is the static way to build the
 * factory from providers. newMyCommentLoadMoreUseCase takes already-resolved dependencies and does
 * the same construction without providers.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.data.ComicCommentRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyCommentLoadMoreUseCase_Factory implements Factory<MyCommentLoadMoreUseCase> {
  private final Provider<ComicCommentRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public MyCommentLoadMoreUseCase_Factory(Provider<ComicCommentRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public MyCommentLoadMoreUseCase get() {
    // Every call builds a new use case and asks each provider again, so whether the repository and
    // schedulers are shared depends only on those providers.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static MyCommentLoadMoreUseCase_Factory create(
      Provider<ComicCommentRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new MyCommentLoadMoreUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static MyCommentLoadMoreUseCase newMyCommentLoadMoreUseCase(
      ComicCommentRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new MyCommentLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static MyCommentLoadMoreUseCase provideInstance(
      Provider<ComicCommentRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    // Both scheduler arguments have type Scheduler, so swapping threadSchedulerProvider and
    // postThreadSchedulerProvider would still compile; the order here must match the constructor's
    // parameter order.
    return new MyCommentLoadMoreUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }
}
