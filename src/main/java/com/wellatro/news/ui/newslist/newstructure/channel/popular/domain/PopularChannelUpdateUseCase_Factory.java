/*
 * Builds PopularChannelUpdateUseCase objects for injection in two steps: construction, then setter
 * injection. The four providers are stored once, and each get() goes through provideInstance. That
 * method pulls the repository and both schedulers to call the constructor, then passes the
 * transformer set to PopularChannelUpdateUseCase_MembersInjector. Construction has to come first
 * because setTransformers is called on the finished object. newPopularChannelUpdateUseCase does
 * only the first step and leaves the transformers unset.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PopularChannelUpdateUseCase_Factory implements Factory<PopularChannelUpdateUseCase> {
  private final Provider<PopularChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Supplies the update-use-case transformer set; it is not a constructor argument and reaches the
   * instance only through setTransformers after construction.
   */
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public PopularChannelUpdateUseCase_Factory(
      Provider<PopularChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static PopularChannelUpdateUseCase_Factory create(
      Provider<PopularChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new PopularChannelUpdateUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Builds an instance without its transformer set; the caller must still run
   * injectSetTransformers or injectMembers.
   */
  public static PopularChannelUpdateUseCase newPopularChannelUpdateUseCase(
      PopularChannelRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new PopularChannelUpdateUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static PopularChannelUpdateUseCase provideInstance(
      Provider<PopularChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    // Each provider's get() is called once per new instance, so whether two use cases share a
    // repository or scheduler depends on how those providers are scoped.
    PopularChannelUpdateUseCase instance = new PopularChannelUpdateUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    PopularChannelUpdateUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  @Override
  public PopularChannelUpdateUseCase get() {
    // Keeps no instance of its own, so every call builds and injects a new use case.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }
}
