/*
 * Performs Dagger member injection for FmChannelRefreshUseCase. It holds a provider for the set of
 * ChannelResponse-to-ChannelResponse observable transformers. When injectMembers is called on an
 * already built instance, it fetches that set and passes it to the instance's setTransformers. The
 * static injectSetTransformers lets a factory apply the same step without building an injector.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain;

import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FmChannelRefreshUseCase_MembersInjector
        implements MembersInjector<FmChannelRefreshUseCase> {
  private final Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
      observableTransformersProvider;

  public FmChannelRefreshUseCase_MembersInjector(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    this.observableTransformersProvider = observableTransformersProvider;
  }

  public static MembersInjector<FmChannelRefreshUseCase> create(
      Provider<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>>
          observableTransformersProvider) {
    return new FmChannelRefreshUseCase_MembersInjector(observableTransformersProvider);
  }

  @Override
  public void injectMembers(FmChannelRefreshUseCase instance) {
    // The provider is read on each call rather than once in the constructor, so each injected
    // instance receives whatever set the provider returns at that moment.
    injectSetTransformers(
        instance, observableTransformersProvider.get());
  }

  public static void injectSetTransformers(
      FmChannelRefreshUseCase instance,
      Set<ObservableTransformer<ChannelResponse, ChannelResponse>> transformers) {
    instance.setTransformers(transformers);
  }
}
