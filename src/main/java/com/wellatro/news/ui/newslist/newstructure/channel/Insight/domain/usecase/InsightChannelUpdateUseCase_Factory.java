/*
 * Builds InsightChannelUpdateUseCase for Dagger from four held providers. Each get call constructs
 * a new use case from the repository and the two schedulers, then passes the update transformer
 * set to setTransformers through the members injector. The transformer provider here yields
 * transformers over CardUpdateRequest of Card, not over channel responses.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class InsightChannelUpdateUseCase_Factory implements Factory<InsightChannelUpdateUseCase> {
  private final Provider<InsightChannelRepository> repositoryProvider;

  /**
   * This provider and the next share the Scheduler type, so their order alone decides that the
   * first is the IO scheduler and the second the UI scheduler.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Its element type must match the setTransformers parameter of InsightChannelUpdateUseCase, or
   * the injector call will not compile.
   */
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public InsightChannelUpdateUseCase_Factory(
      Provider<InsightChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {  
    this.repositoryProvider = repositoryProvider;  
    this.threadSchedulerProvider = threadSchedulerProvider;  
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;  
    this.observableTransformersProvider = observableTransformersProvider;  
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static InsightChannelUpdateUseCase_Factory create(
      Provider<InsightChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new InsightChannelUpdateUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Builds the use case without transformers, so callers that use this path must set them
   * themselves.
   */
  public static InsightChannelUpdateUseCase newInsightChannelUpdateUseCase(
      InsightChannelRepository channelRepository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new InsightChannelUpdateUseCase(channelRepository, threadScheduler, postThreadScheduler);
  }

  /**
   * Takes one value from each provider per invocation and builds exactly one use case from them.
   */
  public static InsightChannelUpdateUseCase provideInstance(
      Provider<InsightChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    InsightChannelUpdateUseCase instance = new InsightChannelUpdateUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Injection happens after construction and goes through the injector's static helper, the same
    // path used for member injection.
    InsightChannelUpdateUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  /**
   * No instance is kept, so every call builds a new one.
   */
  @Override
  public InsightChannelUpdateUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }
}
