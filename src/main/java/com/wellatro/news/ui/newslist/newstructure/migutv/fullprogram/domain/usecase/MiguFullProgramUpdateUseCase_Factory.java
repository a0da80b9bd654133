/*
 * Builds MiguFullProgramUpdateUseCase instances for the injection container from four providers.
 * Each get() reads the repository and both schedulers and constructs the use case. It then hands
 * the transformer set to the members injector, so setTransformers runs on the new instance. The
 * static helpers let other container code create the factory, or a use case, without holding a
 * factory instance.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data.MiguFullProgramRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguFullProgramUpdateUseCase_Factory implements Factory<MiguFullProgramUpdateUseCase> {
  private final Provider<MiguFullProgramRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Read only in provideInstance, after the use case has been constructed.
   */
  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public MiguFullProgramUpdateUseCase_Factory(Provider<MiguFullProgramRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MiguFullProgramUpdateUseCase_Factory create(
      Provider<MiguFullProgramRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new MiguFullProgramUpdateUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Constructs the use case without calling setTransformers, so a caller on this path has to
   * inject the transformer set separately, for example through the members injector.
   */
  public static MiguFullProgramUpdateUseCase newMiguFullProgramUpdateUseCase(
      MiguFullProgramRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new MiguFullProgramUpdateUseCase(repository, threadScheduler, postThreadScheduler);
  }

  public static MiguFullProgramUpdateUseCase provideInstance(
      Provider<MiguFullProgramRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    // Every call pulls values from the three providers again; whether those values are shared
    // between calls depends on the providers, not on this factory.
    MiguFullProgramUpdateUseCase instance = new MiguFullProgramUpdateUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // The instance must exist before its setter can run, so method injection always follows the
    // constructor here.
    MiguFullProgramUpdateUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  /**
   * Nothing is cached, so every call returns a newly built use case.
   */
  @Override
  public MiguFullProgramUpdateUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }
}
