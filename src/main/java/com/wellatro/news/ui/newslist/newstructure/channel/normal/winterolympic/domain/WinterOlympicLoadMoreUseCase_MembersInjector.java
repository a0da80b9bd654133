/*
 * Performs setter injection of the load-more transformer set into an existing
 * WinterOlympicLoadMoreUseCase. injectMembers reads the provider once per call and hands the set
 * to setTransformers. The static injectSetTransformers does the same with a set the caller already
 * has, which is how the factory uses it.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WinterOlympicLoadMoreUseCase_MembersInjector
    implements MembersInjector<WinterOlympicLoadMoreUseCase> {
  /**
   * Read at each injectMembers call, so repeated injection can supply a different set.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
      observableTransformersProvider;

  public WinterOlympicLoadMoreUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<WinterOlympicLoadMoreUseCase> create(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    return new WinterOlympicLoadMoreUseCase_MembersInjector(
        observableTransformersProvider);
  }

  @Override
  public void injectMembers(WinterOlympicLoadMoreUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  /**
   * Both injectMembers and the factory's provideInstance go through here, so the setter call lives
   * in one place.
   */
  public static void injectSetTransformers(
      WinterOlympicLoadMoreUseCase instance,
      Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
    instance.setTransformers(transformers);
  }
}
