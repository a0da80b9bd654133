/*
 * Dagger Factory that builds KuaixunChannelUpdateUseCase from four providers: the repository, the
 * IO scheduler, the UI scheduler and the card-update transformer set. get delegates to the static
 * provideInstance. provideInstance calls the constructor with the first three provided values,
 * then passes the transformer set to KuaixunChannelUpdateUseCase_MembersInjector's static setter.
 * No instance is kept, so every get call returns a new use case.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class KuaixunChannelUpdateUseCase_Factory implements Factory<KuaixunChannelUpdateUseCase> {
  /**
   * Providers are held rather than values, so each get resolves the repository and schedulers
   * again.
   */
  private final Provider<KuaixunChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Its element type, CardUpdateRequest<Card> in and out, must match the use case's
   * setTransformers parameter.
   */
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public KuaixunChannelUpdateUseCase_Factory(
      Provider<KuaixunChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public KuaixunChannelUpdateUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Wraps the providers without calling them. Passing the Scheduler providers in the wrong order
   * would silently swap the schedulers.
   */
  public static KuaixunChannelUpdateUseCase_Factory create(
      Provider<KuaixunChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new KuaixunChannelUpdateUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Builds a use case without calling setTransformers. The caller must inject the set itself if it
   * needs transformers.
   */
  public static KuaixunChannelUpdateUseCase newKuaixunChannelUpdateUseCase(KuaixunChannelRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new KuaixunChannelUpdateUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * Static counterpart of get that takes explicit providers and performs construction followed by
   * transformer injection.
   */
  public static KuaixunChannelUpdateUseCase provideInstance(
      Provider<KuaixunChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    // Each provider is called once, in the constructor's parameter order: repository, IO
    // scheduler, UI scheduler.
    KuaixunChannelUpdateUseCase instance = new KuaixunChannelUpdateUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Must come after construction because setTransformers is called on the new instance. It
    // matches the @Inject method on the use case.
    KuaixunChannelUpdateUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }
}
