/*
 * Supplies the load-more transformer set to an existing NormalChannelLoadMoreUseCase by calling
 * its setTransformers method. injectMembers fetches the set from the provider and delegates to the
 * static injectSetTransformers, which NormalChannelLoadMoreUseCase_Factory also calls directly
 * right after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NormalChannelLoadMoreUseCase_MembersInjector
    implements MembersInjector<NormalChannelLoadMoreUseCase> {
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
      observableTransformersProvider;

  public NormalChannelLoadMoreUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  @Override
  public void injectMembers(NormalChannelLoadMoreUseCase instance) {
    // Each call asks the provider for the set again, so injecting the same instance twice calls
    // setTransformers twice.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static MembersInjector<NormalChannelLoadMoreUseCase> create(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    return new NormalChannelLoadMoreUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Static, so the factory can use it with a value it already holds.
   */
  public static void injectSetTransformers(
          NormalChannelLoadMoreUseCase instance,
          Set<ObservableTransformer<ChannelResponse, ChannelResponse>> value) {
    instance.setTransformers(value);
  }
}
