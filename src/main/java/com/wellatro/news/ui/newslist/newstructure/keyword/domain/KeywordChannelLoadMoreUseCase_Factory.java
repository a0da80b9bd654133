/*
 * Builds KeywordChannelLoadMoreUseCase objects from four providers. get delegates to
 * provideInstance, which reads the repository and both schedulers to run the constructor, then
 * reads the transformer set and passes it to the members injector's setter. This class keeps no
 * instance, so each get call asks every provider again and returns a new object.
 * newKeywordChannelLoadMoreUseCase skips the setter entirely.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.domain;

import com.wellatro.news.ui.newslist.newstructure.keyword.data.KeywordChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * @see KeywordChannelLoadMoreUseCase#KeywordChannelLoadMoreUseCase(KeywordChannelRepository, Scheduler, Scheduler)
 */
public final class KeywordChannelLoadMoreUseCase_Factory implements Factory<KeywordChannelLoadMoreUseCase> {
  private final Provider<KeywordChannelRepository> repositoryProvider;

  /**
   * Feeds the constructor's ioScheduler position; postThreadSchedulerProvider feeds uiScheduler.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Read only in provideInstance, after construction, never by the constructor.
   */
  private final Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>> observableTransformersProvider;

  public KeywordChannelLoadMoreUseCase_Factory(
      Provider<KeywordChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static KeywordChannelLoadMoreUseCase_Factory create(
      Provider<KeywordChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>> observableTransformersProvider) {
    return new KeywordChannelLoadMoreUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Uses only the given arguments; the result has no transformers until a caller invokes
   * setTransformers.
   */
  public static KeywordChannelLoadMoreUseCase newKeywordChannelLoadMoreUseCase(KeywordChannelRepository keywordChannelRepository, Scheduler ioScheduler, Scheduler uiScheduler) {
    return new KeywordChannelLoadMoreUseCase(keywordChannelRepository, ioScheduler, uiScheduler);
  }

  public static KeywordChannelLoadMoreUseCase provideInstance(
      Provider<KeywordChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<KeywordResponse, KeywordResponse>>> observableTransformersProvider) {
    // Providers are read in constructor order. Both schedulers share the Scheduler type, so
    // swapping the two providers would still compile but would exchange the IO and UI threads.
    KeywordChannelLoadMoreUseCase instance = new KeywordChannelLoadMoreUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Setter injection follows construction, so the base class already holds its repository and
    // schedulers when the transformers arrive.
    KeywordChannelLoadMoreUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  /**
   * Fresh instance per call; any scoping must be applied outside this method.
   */
  @Override
  public KeywordChannelLoadMoreUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }
}
