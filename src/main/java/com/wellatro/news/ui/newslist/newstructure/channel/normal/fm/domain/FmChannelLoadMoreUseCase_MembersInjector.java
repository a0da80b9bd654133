/*
 * Performs the setter-injection step for FmChannelLoadMoreUseCase. injectMembers reads the
 * transformer set from the stored provider, and the static injectSetTransformers passes a given
 * set straight to the use case's setTransformers. The factory uses the static form right after it
 * constructs an instance.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FmChannelLoadMoreUseCase_MembersInjector implements MembersInjector<FmChannelLoadMoreUseCase> {
  /**
   * Holds a provider rather than a set, so the set is fetched again on each injectMembers call.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public FmChannelLoadMoreUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<FmChannelLoadMoreUseCase> create(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new FmChannelLoadMoreUseCase_MembersInjector(observableTransformersProvider);
  }

  @Override
  public void injectMembers(FmChannelLoadMoreUseCase instance) {
    // Fetches the current set and hands it to the static helper below.
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Static so that FmChannelLoadMoreUseCase_Factory can use it without creating an injector; it
   * does nothing beyond calling setTransformers.
   */
  public static void injectSetTransformers(FmChannelLoadMoreUseCase instance,
      Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
    instance.setTransformers(transformers);
  }
}
