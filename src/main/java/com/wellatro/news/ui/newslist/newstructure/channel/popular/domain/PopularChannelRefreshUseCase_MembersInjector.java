/*
 * Supplies the refresh transformer set to an existing PopularChannelRefreshUseCase through
 * setTransformers. injectMembers reads the provider each time. The factory calls the static helper
 * directly after running the constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PopularChannelRefreshUseCase_MembersInjector implements MembersInjector<PopularChannelRefreshUseCase> {
  /**
   * Read on each injectMembers call, never stored.
   */
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider;

  public PopularChannelRefreshUseCase_MembersInjector(Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  /**
   * Repeating this on one instance calls setTransformers again with a freshly provided set.
   */
  @Override
  public void injectMembers(PopularChannelRefreshUseCase instance) {
    injectSetTransformers(instance, observableTransformersProvider.get());
  }

  public static MembersInjector<PopularChannelRefreshUseCase> create(Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> observableTransformersProvider) {
    return new PopularChannelRefreshUseCase_MembersInjector(observableTransformersProvider);
  }

  /**
   * Common path for injectMembers and the factory's provideInstance.
   */
  public static void injectSetTransformers(PopularChannelRefreshUseCase instance,
      Set<ObservableTransformer<ChannelResponse, ChannelResponse>> observableTransformers) {
    instance.setTransformers(observableTransformers);
  }
}
