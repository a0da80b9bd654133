/*
 * Builds FmReadCacheUseCase instances for Dagger from four providers: the FM repository, two
 * schedulers and the set of CachedNewsList transformers. get delegates to provideInstance, which
 * constructs the use case and then injects the transformer set through
 * FmReadCacheUseCase_MembersInjector, so each returned instance has had setTransformers called.
 * create wraps the providers in a new factory. newFmReadCacheUseCase constructs one directly from
 * plain values without that step.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.data.FmChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CachedNewsList;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FmReadCacheUseCase_Factory implements Factory<FmReadCacheUseCase> {
  private final Provider<FmChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider;

  public FmReadCacheUseCase_Factory(
      Provider<FmChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public FmReadCacheUseCase get() {
    // Each call asks every provider again, so sharing of instances is decided by the providers
    // supplied, not here.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  public static FmReadCacheUseCase provideInstance(
      Provider<FmChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
      FmReadCacheUseCase instance = new FmReadCacheUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get()
    );
    // Construction comes first because the setter needs an existing instance; the transformer set
    // is not a constructor argument.
    FmReadCacheUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  public static FmReadCacheUseCase_Factory create(
      Provider<FmChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>>> observableTransformersProvider) {
    return new FmReadCacheUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  public static FmReadCacheUseCase newFmReadCacheUseCase(
      FmChannelRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    // No transformer set is applied here; callers must call setTransformers if the use case needs
    // one.
    return new FmReadCacheUseCase(repository, threadScheduler, postThreadScheduler);
  }
}
