/*
 * Builds FetchTwoColumnHotWordChannelUseCase instances for Dagger from three providers: the
 * repository and the two schedulers. get() delegates to provideInstance, which asks each provider
 * for a value on every call and passes the values to the constructor in the order repository,
 * subscribe scheduler, post scheduler. create only wraps the providers in a factory, and
 * newFetchTwoColumnHotWordChannelUseCase takes ready values instead of providers.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.RecommendChannelRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FetchTwoColumnHotWordChannelUseCase_Factory implements Factory<FetchTwoColumnHotWordChannelUseCase> {
  private final Provider<RecommendChannelRepository> repositoryProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> postSchedulerProvider;

  public FetchTwoColumnHotWordChannelUseCase_Factory(
      Provider<RecommendChannelRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> postSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.postSchedulerProvider = postSchedulerProvider;
  }

  @Override
  public FetchTwoColumnHotWordChannelUseCase get() {
    return provideInstance(repositoryProvider, subscribeSchedulerProvider, postSchedulerProvider);
  }

  public static FetchTwoColumnHotWordChannelUseCase provideInstance(
      Provider<RecommendChannelRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> postSchedulerProvider) {
    // Each provider's get() is called once for each instance built.
    return new FetchTwoColumnHotWordChannelUseCase(
        repositoryProvider.get(), subscribeSchedulerProvider.get(), postSchedulerProvider.get());
  }

  public static FetchTwoColumnHotWordChannelUseCase_Factory create(
      Provider<RecommendChannelRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> postSchedulerProvider) {
    return new FetchTwoColumnHotWordChannelUseCase_Factory(
        repositoryProvider, subscribeSchedulerProvider, postSchedulerProvider);
  }

  /** Proxies {@link FetchTwoColumnHotWordChannelUseCase#FetchTwoColumnHotWordChannelUseCase} */
  public static FetchTwoColumnHotWordChannelUseCase newFetchTwoColumnHotWordChannelUseCase(
      RecommendChannelRepository repository,
      Scheduler subscribeScheduler,
      Scheduler postExecutionThreadScheduler) {
    return new FetchTwoColumnHotWordChannelUseCase(
        repository, subscribeScheduler, postExecutionThreadScheduler);
  }
}
