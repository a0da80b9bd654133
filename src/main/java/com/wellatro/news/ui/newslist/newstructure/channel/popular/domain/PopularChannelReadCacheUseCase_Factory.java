/*
 * Creates PopularChannelReadCacheUseCase instances. It runs the constructor with the repository
 * and both schedulers, then setter-injects the read-cache transformer set of CachedNewsList<Card>
 * transformers. Each get() reads every provider afresh and returns a new object. Any reuse under
 * RefreshScope happens outside this class.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PopularChannelReadCacheUseCase_Factory implements Factory<PopularChannelReadCacheUseCase> {
  private final Provider<PopularChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Gives the set that setTransformers receives once the object exists.
   */
  private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider;

  public PopularChannelReadCacheUseCase_Factory(Provider<PopularChannelRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider, Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Delegates to provideInstance, so get() and direct static callers build objects identically.
   */
  @Override
  public PopularChannelReadCacheUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Stores the providers without reading them; creation is deferred to get().
   */
  public static PopularChannelReadCacheUseCase_Factory create(Provider<PopularChannelRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider, Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    return new PopularChannelReadCacheUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Builds through the constructor alone, leaving setTransformers uncalled and the extra
   * transformer unadded.
   */
  public static PopularChannelReadCacheUseCase newPopularChannelReadCacheUseCase(
      PopularChannelRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new PopularChannelReadCacheUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * Construction comes first because setter injection needs a live instance. The transformer set
   * is fetched only at that second step.
   */
  public static PopularChannelReadCacheUseCase provideInstance(
      Provider<PopularChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    PopularChannelReadCacheUseCase instance = new PopularChannelReadCacheUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Routes through the members injector so both injection paths reach setTransformers the same
    // way.
    PopularChannelReadCacheUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }
}
