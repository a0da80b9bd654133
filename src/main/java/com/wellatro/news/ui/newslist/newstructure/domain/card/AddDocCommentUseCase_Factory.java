/*
 * Builds AddDocCommentUseCase instances for Dagger from a lifecycle owner provider and a single
 * scheduler provider. get delegates to provideInstance, which asks each provider afresh, so every
 * call yields a new use case. newAddDocCommentUseCase is the direct path when the three values are
 * already in hand.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddDocCommentUseCase_Factory implements Factory<AddDocCommentUseCase> {
  private final Provider<LifecycleOwner> ownerProvider;

  /**
   * One provider feeds both scheduler parameters of the use case.
   */
  private final Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider;

  public AddDocCommentUseCase_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {

    this.ownerProvider = ownerProvider;

    this.postThreadSchedulerAndThreadSchedulerProvider =
        postThreadSchedulerAndThreadSchedulerProvider;
  }

  public static AddDocCommentUseCase_Factory create(
      Provider<LifecycleOwner> ownerProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    return new AddDocCommentUseCase_Factory(
        ownerProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }

  public static AddDocCommentUseCase newAddDocCommentUseCase(
      LifecycleOwner owner, Scheduler thread, Scheduler postThread) {
    return new AddDocCommentUseCase(owner, thread, postThread);
  }

  public static AddDocCommentUseCase provideInstance(
      Provider<LifecycleOwner> ownerProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {

    // The scheduler provider is queried twice, once for thread and once for postThread, so each
    // receives whatever that provider returns on its own call.
    return new AddDocCommentUseCase(
        ownerProvider.get(),
        postThreadSchedulerAndThreadSchedulerProvider.get(),
        postThreadSchedulerAndThreadSchedulerProvider.get());
  }

  @Override
  public AddDocCommentUseCase get() {
    return provideInstance(ownerProvider, postThreadSchedulerAndThreadSchedulerProvider);
  }
}
