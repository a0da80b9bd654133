/*
 * Implements a Dagger Factory for ReportViewedIdsInNewsListUseCase, reading the single @UI
 * scheduler provider each time get builds a new instance.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.channel;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReportViewedIdsInNewsListUseCase_Factory implements Factory<ReportViewedIdsInNewsListUseCase> {
  private final Provider<Scheduler> uiSchedulerProvider;

  public ReportViewedIdsInNewsListUseCase_Factory(Provider<Scheduler> uiSchedulerProvider) {
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public ReportViewedIdsInNewsListUseCase get() {
    return provideInstance(uiSchedulerProvider);
  }

  public static ReportViewedIdsInNewsListUseCase_Factory create(
      Provider<Scheduler> uiSchedulerProvider) {
    return new ReportViewedIdsInNewsListUseCase_Factory(uiSchedulerProvider);
  }

  public static ReportViewedIdsInNewsListUseCase provideInstance(
      Provider<Scheduler> uiSchedulerProvider) {
    // The constructor hands this one scheduler to the base class for both work and delivery.
    return new ReportViewedIdsInNewsListUseCase(uiSchedulerProvider.get());
  }

  /**
   * Creates the use case directly from a given scheduler, skipping the provider.
   */
  public static ReportViewedIdsInNewsListUseCase newReportViewedIdsInNewsListUseCase(
      Scheduler schedulerThread) {
    return new ReportViewedIdsInNewsListUseCase(schedulerThread);
  }
}
