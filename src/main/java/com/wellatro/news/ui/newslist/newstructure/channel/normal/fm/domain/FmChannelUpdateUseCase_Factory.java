/*
 * Builds FmChannelUpdateUseCase instances for Dagger from four providers: the repository, the two
 * schedulers and the set of CardUpdateRequest transformers. get delegates to provideInstance,
 * which constructs the use case from the first three providers and then injects the transformer
 * set through FmChannelUpdateUseCase_MembersInjector, so every instance it returns has had
 * setTransformers called. create wraps the providers in a new factory. newFmChannelUpdateUseCase
 * builds one from plain values and skips the transformer step.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.data.FmChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FmChannelUpdateUseCase_Factory implements Factory<FmChannelUpdateUseCase> {
  private final Provider<FmChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider;

  public FmChannelUpdateUseCase_Factory(
      Provider<FmChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public FmChannelUpdateUseCase get() {
    // Every provider is queried afresh on each call, so whether the same instance comes back
    // depends on the providers passed in, not on this factory.
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  public static FmChannelUpdateUseCase provideInstance(
      Provider<FmChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
      FmChannelUpdateUseCase instance = new FmChannelUpdateUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get()
    );
    // The transformers are set after construction because the constructor does not take them,
    // matching the order Dagger uses for an @Inject method.
    FmChannelUpdateUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }

  public static FmChannelUpdateUseCase_Factory create(
      Provider<FmChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> observableTransformersProvider) {
    return new FmChannelUpdateUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  public static FmChannelUpdateUseCase newFmChannelUpdateUseCase(
      FmChannelRepository repository,
      Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    // No transformer set is passed here; a caller that needs one must call setTransformers itself.
    return new FmChannelUpdateUseCase(repository, threadScheduler, postThreadScheduler);
  }
}
