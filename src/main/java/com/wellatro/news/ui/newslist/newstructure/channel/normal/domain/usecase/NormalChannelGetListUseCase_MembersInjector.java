/*
 * Supplies the get-list transformer set to an existing NormalChannelGetListUseCase by calling its
 * setTransformers method. injectMembers fetches the set from the provider and delegates to the
 * static injectSetTransformers, which NormalChannelGetListUseCase_Factory also calls directly
 * right after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NormalChannelGetListUseCase_MembersInjector
    implements MembersInjector<NormalChannelGetListUseCase> {
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
      observableTransformersProvider;

  public NormalChannelGetListUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public void injectMembers(NormalChannelGetListUseCase instance) {
    // Each call asks the provider for the set again, so injecting the same instance twice calls
    // setTransformers twice.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static MembersInjector<NormalChannelGetListUseCase> create(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    return new NormalChannelGetListUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Static, so the factory can use it with a value it already holds.
   */
  public static void injectSetTransformers(
          NormalChannelGetListUseCase instance,
          Set<ObservableTransformer<ChannelResponse, ChannelResponse>> value) {
    instance.setTransformers(value);
  }
}
