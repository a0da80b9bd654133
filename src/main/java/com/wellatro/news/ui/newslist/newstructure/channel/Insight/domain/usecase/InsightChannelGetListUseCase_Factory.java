/*
 * Builds InsightChannelGetListUseCase for Dagger from four held providers. Each get call
 * constructs a new use case from the repository and two schedulers, then hands the transformer set
 * to setTransformers through the members injector. Construction always comes before transformer
 * injection, so the instance briefly exists without transformers.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InsightChannelGetListUseCase_Factory implements Factory<InsightChannelGetListUseCase> {
  private final Provider<InsightChannelRepository> repositoryProvider;

  /**
   * Both scheduler providers have the same type, so only argument order decides which becomes the
   * IO scheduler (first) and which the UI one (second).
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public InsightChannelGetListUseCase_Factory(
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
  public static InsightChannelGetListUseCase_Factory create(
      Provider<InsightChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new InsightChannelGetListUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Builds an instance without calling setTransformers, so a caller that uses this path must set
   * the transformer set itself.
   */
  public static InsightChannelGetListUseCase newInsightChannelGetListUseCase(
      InsightChannelRepository channelRepository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new InsightChannelGetListUseCase(channelRepository, threadScheduler, postThreadScheduler);
  }

  /**
   * Calls get on each provider exactly once per invocation, so a provider that creates new objects
   * yields fresh ones for every instance built here.
   */
  public static InsightChannelGetListUseCase provideInstance(
      Provider<InsightChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    InsightChannelGetListUseCase instance = new InsightChannelGetListUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Reuses the injector's static helper, so both ways of building an instance set the
    // transformers through the same single call.
    InsightChannelGetListUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  /**
   * Nothing is cached here, so every call returns a newly built use case.
   */
  @Override
  public InsightChannelGetListUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }
}
