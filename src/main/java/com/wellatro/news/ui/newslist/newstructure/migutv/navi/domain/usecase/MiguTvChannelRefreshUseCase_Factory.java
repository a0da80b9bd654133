/*
 * Dagger factory that builds MiguTvChannelRefreshUseCase from four providers: the repository, two
 * schedulers and the response transformer set. provideInstance constructs the object and then
 * injects the transformers, in that fixed order. get keeps no instance of its own, so each call
 * goes through provideInstance and yields a new use case.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data.MiguTvChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguTvChannelRefreshUseCase_Factory implements Factory<MiguTvChannelRefreshUseCase> {
  private final Provider<MiguTvChannelRepository> repositoryProvider;

  /**
   * Supplies the constructor's jobScheduler argument, while postThreadSchedulerProvider supplies
   * uiScheduler; the two are matched only by position.
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>> observableTransformersProvider;

  public MiguTvChannelRefreshUseCase_Factory(
      Provider<MiguTvChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public MiguTvChannelRefreshUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  public static MiguTvChannelRefreshUseCase_Factory create(
      Provider<MiguTvChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>> observableTransformersProvider) {
    return new MiguTvChannelRefreshUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Builds the use case without calling setTransformers, so a caller using it has to supply the
   * transformer set separately.
   */
  public static MiguTvChannelRefreshUseCase newMiguTvChannelRefreshUseCase(
      MiguTvChannelRepository repository, Scheduler jobScheduler, Scheduler uiScheduler) {
    return new MiguTvChannelRefreshUseCase(repository, jobScheduler, uiScheduler);
  }

  public static MiguTvChannelRefreshUseCase provideInstance(
      Provider<MiguTvChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<MiguChannelRefreshResponse, MiguChannelRefreshResponse>>> observableTransformersProvider) {
    // The constructor runs first and setTransformers second, so the transformer set is not yet
    // available while the constructor runs.
    MiguTvChannelRefreshUseCase instance = new MiguTvChannelRefreshUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Reads the transformer set from its provider on every call, just like the other three
    // providers above.
    MiguTvChannelRefreshUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }
}
