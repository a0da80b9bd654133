/*
 * Builds PopularChannelLoadMoreUseCase in two steps: constructor injection from the repository and
 * scheduler providers, then setter injection of the load-more transformer set. Every call to get()
 * reads each provider again and returns a new instance. Sharing within RefreshScope is left to
 * whatever wraps this factory.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PopularChannelLoadMoreUseCase_Factory implements Factory<PopularChannelLoadMoreUseCase> {
  private final Provider<PopularChannelRepository> repositoryProvider;

  private final Provider<Scheduler> threadSchedulerProvider;

  private final Provider<Scheduler> postThreadSchedulerProvider;

  /**
   * Supplies the transformer set passed to setTransformers after construction.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public PopularChannelLoadMoreUseCase_Factory(Provider<PopularChannelRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider, Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.postThreadSchedulerProvider = postThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Each call creates a new, fully injected use case through provideInstance.
   */
  @Override
  public PopularChannelLoadMoreUseCase get() {
    return provideInstance(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Only wraps the four providers; nothing is read from them until get() is called.
   */
  public static PopularChannelLoadMoreUseCase_Factory create(Provider<PopularChannelRepository> repositoryProvider, Provider<Scheduler> threadSchedulerProvider, Provider<Scheduler> postThreadSchedulerProvider, Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new PopularChannelLoadMoreUseCase_Factory(repositoryProvider, threadSchedulerProvider, postThreadSchedulerProvider, observableTransformersProvider);
  }

  /**
   * Runs the constructor only, so the result has not had setTransformers called on it.
   */
  public static PopularChannelLoadMoreUseCase newPopularChannelLoadMoreUseCase(
      PopularChannelRepository repository, Scheduler threadScheduler,
      Scheduler postThreadScheduler) {
    return new PopularChannelLoadMoreUseCase(repository, threadScheduler, postThreadScheduler);
  }

  /**
   * The order is fixed. The object must exist before its setter can run, and the extra transformer
   * is added only once setTransformers is called.
   */
  public static PopularChannelLoadMoreUseCase provideInstance(
      Provider<PopularChannelRepository> repositoryProvider,
      Provider<Scheduler> threadSchedulerProvider,
      Provider<Scheduler> postThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    PopularChannelLoadMoreUseCase instance = new PopularChannelLoadMoreUseCase(repositoryProvider.get(), threadSchedulerProvider.get(), postThreadSchedulerProvider.get());
    // Goes through the members injector's static helper, so this path and injectMembers share one
    // route into setTransformers.
    PopularChannelLoadMoreUseCase_MembersInjector.injectSetTransformers(instance, observableTransformersProvider.get());
    return instance;
  }
}
