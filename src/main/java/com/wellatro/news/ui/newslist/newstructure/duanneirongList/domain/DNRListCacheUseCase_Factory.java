/*
 * Dagger Factory that builds a DNRListCacheUseCase in two fixed steps: it constructs the object
 * from the repository and the two schedulers, then hands it the read-cache transformer set through
 * DNRListCacheUseCase_MembersInjector. Each get() calls all four providers again and returns a new
 * instance, so any reuse under @RefreshScope must come from the component that holds this factory.
 * The static create, newDNRListCacheUseCase and provideInstance methods let callers build without
 * going through get().
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.data.DNRListListRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DNRListCacheUseCase_Factory implements Factory<DNRListCacheUseCase> {
  /**
   * Providers are kept rather than values, so each build asks them again.
   */
  private final Provider<DNRListListRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Supplies the set that is passed to setTransformers; its qualifier sits on that setter, not
   * here.
   */
  private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
      observableTransformersProvider;

  public DNRListCacheUseCase_Factory(
      Provider<DNRListListRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
          observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static DNRListCacheUseCase_Factory create(
          Provider<DNRListListRepository> repositoryProvider,
          Provider<Scheduler> threadSchedulerProvider,
          Provider<Scheduler> postThreadSchedulerProvider,
          Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
                  observableTransformersProvider) {
    return new DNRListCacheUseCase_Factory(
            repositoryProvider,
            threadSchedulerProvider,
            postThreadSchedulerProvider,
            observableTransformersProvider);
  }




  /**
   * Runs the constructor only. setTransformers has not been called on the result, so the caller
   * has to supply the set separately.
   */
  public static DNRListCacheUseCase newDNRListCacheUseCase(
          DNRListListRepository repository,
          Scheduler threadScheduler,
          Scheduler postThreadScheduler) {
    return new DNRListCacheUseCase(repository, threadScheduler, postThreadScheduler);
  }




  public static DNRListCacheUseCase provideInstance(
          Provider<DNRListListRepository> repositoryProvider,
          Provider<Scheduler> threadSchedulerProvider,
          Provider<Scheduler> postThreadSchedulerProvider,
          Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>>
                  observableTransformersProvider) {
    // Construction has to come first, because the setter can only be called on an object that
    // already exists.
    DNRListCacheUseCase instance =
        new DNRListCacheUseCase(
            repositoryProvider.get(),
            threadSchedulerProvider.get(),
            postThreadSchedulerProvider.get());
    // Without this call the instance would never receive the read-cache transformer set.
    DNRListCacheUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }

  /**
   * Nothing is cached, so each call returns a distinct DNRListCacheUseCase.
   */
  @Override
  public DNRListCacheUseCase get() {
    return provideInstance(
            repositoryProvider,
            threadSchedulerProvider,
            postThreadSchedulerProvider,
            observableTransformersProvider);
  }
}
