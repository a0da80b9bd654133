/*
 * Builds InsightChannelRefreshUseCase for Dagger from four held providers. Each get call
 * constructs a new use case from the repository and the two schedulers, then calls setTransformers
 * with the refresh transformer set through the members injector. This two-step order means the
 * constructor never sees the transformers.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InsightChannelRefreshUseCase_Factory implements Factory<InsightChannelRefreshUseCase> {
  private final Provider<InsightChannelRepository> repositoryProvider;

  /**
   * The two scheduler providers have identical types, so only their position separates the IO
   * scheduler (first) from the UI scheduler (second).
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public InsightChannelRefreshUseCase_Factory(
      Provider<InsightChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {  
    this.repositoryProvider = repositoryProvider;  
    this.threadSchedulerProvider = threadSchedulerProvider;  
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;  
    this.observableTransformersProvider = observableTransformersProvider;  
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static InsightChannelRefreshUseCase_Factory create(
      Provider<InsightChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new InsightChannelRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Returns an instance whose transformers have not been set, so the caller must inject them
   * itself.
   */
  public static InsightChannelRefreshUseCase newInsightChannelRefreshUseCase(
      InsightChannelRepository channelRepository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new InsightChannelRefreshUseCase(channelRepository, threadScheduler, postThreadScheduler);
  }

  /**
   * Calls get once on each provider per invocation, so separate instances receive whatever those
   * providers return on each call.
   */
  public static InsightChannelRefreshUseCase provideInstance(
      Provider<InsightChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    InsightChannelRefreshUseCase instance = new InsightChannelRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Uses the injector's static helper, so both build paths share one way of setting the
    // transformers.
    InsightChannelRefreshUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  /**
   * Delegates on every call, so the factory never holds on to an instance.
   */
  @Override
  public InsightChannelRefreshUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }
}
