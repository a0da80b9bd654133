/*
 * Setter-injects an existing PopularChannelLoadMoreUseCase by reading the load-more transformer
 * set from a provider and calling setTransformers. The factory also uses the static helper, so
 * both injection paths end in the same call.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PopularChannelLoadMoreUseCase_MembersInjector implements MembersInjector<PopularChannelLoadMoreUseCase> {
  /**
   * Read once per injectMembers call, never cached here.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public PopularChannelLoadMoreUseCase_MembersInjector(Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Calling this again on the same instance passes a fresh set through setTransformers again,
   * which adds one more transformer to that set.
   */
  @Override
  public void injectMembers(PopularChannelLoadMoreUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static MembersInjector<PopularChannelLoadMoreUseCase> create(Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new PopularChannelLoadMoreUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Shared by injectMembers and the factory's provideInstance.
   */
  public static void injectSetTransformers(PopularChannelLoadMoreUseCase instance,
      Set<ObservableTransformer<ChannelResponse, ChannelResponse>> observableTransformers) {
    instance.setTransformers(observableTransformers);
  }
}
