/*
 * Builds a ReportViewedIdsInNewsListUseCase from the module, taking the UI scheduler from an
 * injected Provider. get() passes the module and provider to provideInstance. That method resolves
 * the scheduler and hands it to the proxy, which calls the module and rejects a null result.
 */
package com.wellatro.news.ui.newslist.newstructure.channel;

import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory implements Factory<ReportViewedIdsInNewsListUseCase> {
  private final ChannelModule module;
  
  /**
   * A Provider rather than a Scheduler, so the scheduler is looked up at each get() instead of at
   * factory construction.
   */
  private final Provider<Scheduler> uiSchedulerProvider;
  
  public ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory(ChannelModule module, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }
  
  public static ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory create(ChannelModule module, Provider<Scheduler> uiSchedulerProvider) {
    return new ChannelModule_ProvideReportViewedIdsInNewsListUseCaseFactory(module, uiSchedulerProvider);
  }
  
  public static ReportViewedIdsInNewsListUseCase provideInstance(ChannelModule module, Provider<Scheduler> uiSchedulerProvider) {
    // The scheduler is fetched from the provider here, on every call, before the module method
    // runs.
    return proxyProvideReportViewedIdsInNewsListUseCase(module, uiSchedulerProvider.get());
  }
  
  public static ReportViewedIdsInNewsListUseCase proxyProvideReportViewedIdsInNewsListUseCase(ChannelModule module, Scheduler scheduler) {
    // Each call returns a new use case, because the module method constructs one every time.
    return NonNullChecker.checkNotNull(module.provideReportViewedIdsInNewsListUseCase(scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public ReportViewedIdsInNewsListUseCase get() {
    return provideInstance(this.module, this.uiSchedulerProvider);
  }
}
