/*
 * Produces KuaiShouGetListUseCase instances from a repository provider, a single scheduler
 * provider and a transformer-set provider. provideInstance builds the use case and then calls the
 * members injector's static setter, so the transformer set is in place before the instance is
 * returned. get() runs that same path on every call. create only packages the providers, and
 * newKuaiShouGetListUseCase builds an instance without the setter step.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class KuaiShouGetListUseCase_Factory implements Factory<KuaiShouGetListUseCase> {
  private final Provider<NormalChannelRepository> repositoryProvider;

  private final Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
      observableTransformersProvider;

  public KuaiShouGetListUseCase_Factory(
      Provider<NormalChannelRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.postThreadSchedulerAndThreadSchedulerProvider = postThreadSchedulerAndThreadSchedulerProvider;
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public KuaiShouGetListUseCase get() {
    return provideInstance(
        repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider, observableTransformersProvider);
  }

  public static KuaiShouGetListUseCase provideInstance(
      Provider<NormalChannelRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    KuaiShouGetListUseCase instance =
        new KuaiShouGetListUseCase(
            repositoryProvider.get(),
            postThreadSchedulerAndThreadSchedulerProvider.get(),
            postThreadSchedulerAndThreadSchedulerProvider.get());
    // This step has to come after construction, because the transformer set reaches the instance
    // only through the setTransformers instance method and not through the constructor.
    KuaiShouGetListUseCase_MembersInjector.injectSetTransformers(
        instance, observableTransformersProvider.get());
    return instance;
  }

  public static KuaiShouGetListUseCase_Factory create(
      Provider<NormalChannelRepository> repositoryProvider,
      Provider<Scheduler> postThreadSchedulerAndThreadSchedulerProvider,
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    return new KuaiShouGetListUseCase_Factory(
        repositoryProvider, postThreadSchedulerAndThreadSchedulerProvider, observableTransformersProvider);
  }

  /** Proxies {@link KuaiShouGetListUseCase#KuaiShouGetListUseCase} */
  public static KuaiShouGetListUseCase newKuaiShouGetListUseCase(
      NormalChannelRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
    return new KuaiShouGetListUseCase(repository, threadScheduler, postThreadScheduler);
  }
}
