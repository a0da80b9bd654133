/*
 * Builds KeywordChannelUpdateUseCase objects from four providers. get goes through
 * provideInstance: the repository and both schedulers go to the constructor, then the
 * CardUpdateRequest transformer set goes through the members injector's setter. No instance is
 * kept, so each get returns a new one and reads every provider again.
 * newKeywordChannelUpdateUseCase leaves out the setter step.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.keyword.data.KeywordChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * @see KeywordChannelUpdateUseCase#KeywordChannelUpdateUseCase(KeywordChannelRepository, Scheduler, Scheduler)
 */
public final class KeywordChannelUpdateUseCase_Factory implements Factory<KeywordChannelUpdateUseCase> {
  private final Provider<KeywordChannelRepository> repositoryProvider;

  /**
   * Feeds the constructor's ioScheduler position; postThreadSchedulerProvider feeds uiScheduler.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Element type is CardUpdateRequest of Card, so this provider cannot serve the refresh or
   * load-more factories.
   */
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public KeywordChannelUpdateUseCase_Factory(
      Provider<KeywordChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static KeywordChannelUpdateUseCase_Factory create(
      Provider<KeywordChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new KeywordChannelUpdateUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Constructs only; a caller must invoke setTransformers itself.
   */
  public static KeywordChannelUpdateUseCase newKeywordChannelUpdateUseCase(KeywordChannelRepository keywordChannelRepository, Scheduler ioScheduler, Scheduler uiScheduler) {
    return new KeywordChannelUpdateUseCase(keywordChannelRepository, ioScheduler, uiScheduler);
  }

  public static KeywordChannelUpdateUseCase provideInstance(
      Provider<KeywordChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    // Order must follow the constructor. The two Scheduler providers have identical types, so
    // exchanging them compiles and swaps the IO and UI threads.
    KeywordChannelUpdateUseCase instance = new KeywordChannelUpdateUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Applied after construction so the wrapped repository and schedulers are already in place.
    KeywordChannelUpdateUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  /**
   * Returns a new object each call, without any scoping.
   */
  @Override
  public KeywordChannelUpdateUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }
}
