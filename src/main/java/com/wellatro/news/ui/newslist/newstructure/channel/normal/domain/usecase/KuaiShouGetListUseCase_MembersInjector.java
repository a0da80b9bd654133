/*
 * Supplies the transformer set to an existing KuaiShouGetListUseCase by calling its
 * setTransformers method. injectMembers fetches the set from the provider and delegates to the
 * static injectSetTransformers, which the factory also calls directly right after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class KuaiShouGetListUseCase_MembersInjector
    implements MembersInjector<KuaiShouGetListUseCase> {
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
      observableTransformersProvider;

  public KuaiShouGetListUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public void injectMembers(KuaiShouGetListUseCase instance) {
    // Each call asks the provider for the set again, so injecting the same instance twice calls
    // setTransformers twice.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static MembersInjector<KuaiShouGetListUseCase> create(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    return new KuaiShouGetListUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Static, so it can be used without a provider; whatever set is passed goes straight to the
   * instance.
   */
  public static void injectSetTransformers(
      KuaiShouGetListUseCase instance,
      Set<ObservableTransformer<ChannelResponse, ChannelResponse>> value) {
    instance.setTransformers(value);
  }
}
