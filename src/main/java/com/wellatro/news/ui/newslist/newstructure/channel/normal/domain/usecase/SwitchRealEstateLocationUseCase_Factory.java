/*
 * Builds SwitchRealEstateLocationUseCase objects for Dagger from a repository provider and two
 * scheduler providers. The component gets the factory through create, and each get call resolves
 * all three providers and calls the use case constructor. newSwitchRealEstateLocationUseCase is
 * for callers that already hold the three values. The factory keeps no instance of its own, so
 * each get builds a new use case.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.RealEstateLocationRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SwitchRealEstateLocationUseCase_Factory implements Factory<SwitchRealEstateLocationUseCase> {
  private final Provider<RealEstateLocationRepository> repositoryProvider;

  /**
   * Both scheduler providers have the type Provider<Scheduler>, so only argument position tells
   * the subscribe scheduler from the post scheduler; swapping them in create or in the constructor
   * would still compile.
   */
  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> postSchedulerProvider;

  public SwitchRealEstateLocationUseCase_Factory(
      Provider<RealEstateLocationRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> postSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.postSchedulerProvider = postSchedulerProvider;
  }

  public static SwitchRealEstateLocationUseCase_Factory create(
      Provider<RealEstateLocationRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> postSchedulerProvider) {
    return new SwitchRealEstateLocationUseCase_Factory(repositoryProvider, subscribeSchedulerProvider, postSchedulerProvider);
  }

  public static SwitchRealEstateLocationUseCase newSwitchRealEstateLocationUseCase(
      RealEstateLocationRepository repository, Scheduler subscribeScheduler,
      Scheduler postScheduler) {
    return new SwitchRealEstateLocationUseCase(repository, subscribeScheduler, postScheduler);
  }

  /**
   * Calls get on each provider in order (repository, subscribe scheduler, post scheduler) and
   * passes the results by position to the constructor.
   */
  public static SwitchRealEstateLocationUseCase provideInstance(
      Provider<RealEstateLocationRepository> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> postSchedulerProvider) {
    return new SwitchRealEstateLocationUseCase(repositoryProvider.get(), subscribeSchedulerProvider.get(), postSchedulerProvider.get());
  }

  @Override
  public SwitchRealEstateLocationUseCase get() {
    return provideInstance(repositoryProvider, subscribeSchedulerProvider, postSchedulerProvider);
  }
}
