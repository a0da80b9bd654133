/*
 * Builds KeywordChannelRefreshUseCase objects from four providers. get delegates to
 * provideInstance, which reads the repository and both schedulers for the constructor, then reads
 * the transformer set and applies it through the members injector. Nothing is cached here, so
 * every get call returns a new instance and reads each provider again.
 * newKeywordChannelRefreshUseCase bypasses the setter step.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.domain;

import com.wellatro.news.ui.newslist.newstructure.keyword.data.KeywordChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * @see KeywordChannelRefreshUseCase#KeywordChannelRefreshUseCase(KeywordChannelRepository, Scheduler, Scheduler)
 */
public final class KeywordChannelRefreshUseCase_Factory implements Factory<KeywordChannelRefreshUseCase> {
  private final Provider<KeywordChannelRepository> repositoryProvider;

  /**
   * Feeds the constructor's ioScheduler position; postThreadSchedulerProvider feeds uiScheduler.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Used only after construction, in the setter step.
   */
  private final Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>> observableTransformersProvider;

  public KeywordChannelRefreshUseCase_Factory(
      Provider<KeywordChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static KeywordChannelRefreshUseCase_Factory create(
      Provider<KeywordChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>> observableTransformersProvider) {
    return new KeywordChannelRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * The result has no transformers until setTransformers is called on it.
   */
  public static KeywordChannelRefreshUseCase newKeywordChannelRefreshUseCase(KeywordChannelRepository keywordChannelRepository, Scheduler ioScheduler, Scheduler uiScheduler) {
    return new KeywordChannelRefreshUseCase(keywordChannelRepository, ioScheduler, uiScheduler);
  }

  public static KeywordChannelRefreshUseCase provideInstance(
      Provider<KeywordChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>> observableTransformersProvider) {
    // Argument order must match the constructor. Both schedulers are plain Scheduler, so a swap
    // here compiles silently and exchanges the IO and UI threads.
    KeywordChannelRefreshUseCase instance = new KeywordChannelRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Runs after construction, so RefreshUseCase is fully initialised before transformers are
    // applied.
    KeywordChannelRefreshUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  /**
   * New object per call; this method does no scoping.
   */
  @Override
  public KeywordChannelRefreshUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }
}
