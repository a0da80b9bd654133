/*
 * Creates MiguFavoriteGetListUseCase for injection from three providers, resolving each once per
 * get. threadSchedulerProvider feeds the io scheduler and postThreadSchedulerProvider the callback
 * scheduler, so their order in the constructor call decides which thread does the work and which
 * receives results. create only stores the providers, and newMiguFavoriteGetListUseCase skips them
 * and takes ready instances.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.data.MiguFavoriteRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguFavoriteGetListUseCase_Factory implements Factory<MiguFavoriteGetListUseCase> {
  private final Provider<MiguFavoriteRepository> repositoryProvider;

  /**
   * Supplies tIoScheduler, the first scheduler argument.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  /**
   * Supplies tCallbackScheduler, the second scheduler argument.
   */
  private final Provider<Scheduler> postThreadSchedulerProvider;

  public MiguFavoriteGetListUseCase_Factory(Provider<MiguFavoriteRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  public static MiguFavoriteGetListUseCase_Factory create(Provider<MiguFavoriteRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
    return new MiguFavoriteGetListUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static MiguFavoriteGetListUseCase newMiguFavoriteGetListUseCase(MiguFavoriteRepository repository, Scheduler tIoScheduler, Scheduler tCallbackScheduler) {
    return new MiguFavoriteGetListUseCase(repository, tIoScheduler, tCallbackScheduler);
  }

  public static MiguFavoriteGetListUseCase provideInstance(Provider<MiguFavoriteRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider) {
    // Every call resolves all three providers again, so any reuse of instances comes from the
    // providers, not from this factory.
    return new MiguFavoriteGetListUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }

  @Override
  public MiguFavoriteGetListUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }
}
