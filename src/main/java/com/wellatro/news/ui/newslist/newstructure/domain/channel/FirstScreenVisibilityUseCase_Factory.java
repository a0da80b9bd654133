/*
 * Implements a Dagger Factory for FirstScreenVisibilityUseCase, building a new instance through
 * provideInstance on each get call.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.channel;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FirstScreenVisibilityUseCase_Factory implements Factory<FirstScreenVisibilityUseCase> {
  private final Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider;

  public FirstScreenVisibilityUseCase_Factory(
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    this.postThreadSchedulerAndThreadSchedulerProvider = postThreadSchedulerAndThreadSchedulerProvider;
  }

  @Override
  public FirstScreenVisibilityUseCase get() {
    return provideInstance(postThreadSchedulerAndThreadSchedulerProvider);
  }

  public static FirstScreenVisibilityUseCase_Factory create(
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    return new FirstScreenVisibilityUseCase_Factory(postThreadSchedulerAndThreadSchedulerProvider);
  }

  public static FirstScreenVisibilityUseCase provideInstance(
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider) {
    return new FirstScreenVisibilityUseCase(postThreadSchedulerAndThreadSchedulerProvider.get(), postThreadSchedulerAndThreadSchedulerProvider.get());
  }

  /**
   * Builds the use case directly from the given schedulers, without reading any provider.
   */
  public static FirstScreenVisibilityUseCase newFirstScreenVisibilityUseCase(Scheduler thread,
      Scheduler postThread) {
    return new FirstScreenVisibilityUseCase(thread, postThread);
  }
}
