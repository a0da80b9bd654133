/*
 * Dagger factory that builds MiguTvChannelListLoadMoreUseCase from three providers. get() pulls a
 * repository and two schedulers from them and passes them to the constructor. The providers are
 * stored once at construction and read again on every get(), so each get() returns a new use case.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.domain.usecase.rightchannel;

import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data.MiguTvChannelRepository;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguTvChannelListLoadMoreUseCase_Factory implements Factory<MiguTvChannelListLoadMoreUseCase> {
  private final Provider<MiguTvChannelRepository> repositoryProvider;

  /**
   * Both scheduler providers have the same type Provider<Scheduler>, so only constructor argument
   * order tells the IO one (second) from the UI one (third).
   */
  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  public MiguTvChannelListLoadMoreUseCase_Factory(
      Provider<MiguTvChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
  }

  @Override
  public MiguTvChannelListLoadMoreUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  public static MiguTvChannelListLoadMoreUseCase_Factory create(
      Provider<MiguTvChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new MiguTvChannelListLoadMoreUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider);
  }

  /**
   * Calls get() on each provider in the order repository, thread scheduler, post-thread scheduler,
   * then constructs the use case, whose constructor also registers its transformer.
   */
  public static MiguTvChannelListLoadMoreUseCase provideInstance(
      Provider<MiguTvChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider) {
    return new MiguTvChannelListLoadMoreUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
  }

  /**
   * Skips the providers, for callers that already hold all three dependencies.
   */
  public static MiguTvChannelListLoadMoreUseCase newMiguTvChannelListLoadMoreUseCase(
      MiguTvChannelRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new MiguTvChannelListLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
  }
}
