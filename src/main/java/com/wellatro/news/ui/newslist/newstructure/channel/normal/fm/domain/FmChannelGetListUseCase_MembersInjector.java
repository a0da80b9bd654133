/*
 * Performs the setter-injection step for FmChannelGetListUseCase. It passes a transformer set to
 * setTransformers, either from its stored provider through injectMembers or from a set the caller
 * gives to the static method. The factory calls the static method right after it constructs an
 * instance.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FmChannelGetListUseCase_MembersInjector implements MembersInjector<FmChannelGetListUseCase> {
  /**
   * Resolved on each injectMembers call, so each injected object gets whatever the provider
   * returns at that time.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public FmChannelGetListUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<FmChannelGetListUseCase> create(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new FmChannelGetListUseCase_MembersInjector(observableTransformersProvider);
  }

  @Override
  public void injectMembers(FmChannelGetListUseCase instance) {
    // Reads the set from the provider and hands it to the static helper.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Static so the factory can call it without creating an injector; all it does is call
   * setTransformers on the given object.
   */
  public static void injectSetTransformers(FmChannelGetListUseCase instance,
      Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
    instance.setTransformers(transformers);
  }
}
