/*
 * Adapts BoilPointListTransformerModule.provideRefreshUseCaseTransformer to Dagger's Factory
 * interface. Each get() reads ChannelData and, through provideInstance and the static proxy,
 * obtains the refresh set, which already includes the three transformers the module appends. A
 * null result is rejected with an exception.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BoilPointListTransformerModule_ProvideRefreshUseCaseTransformerFactory
    implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  private final BoilPointListTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  public BoilPointListTransformerModule_ProvideRefreshUseCaseTransformerFactory(
      BoilPointListTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  /**
   * Stores nothing between calls, so each get() makes the module build and extend its refresh set
   * again.
   */
  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static BoilPointListTransformerModule_ProvideRefreshUseCaseTransformerFactory create(
      BoilPointListTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new BoilPointListTransformerModule_ProvideRefreshUseCaseTransformerFactory(
        module, channelDataProvider);
  }

  /**
   * Queries channelDataProvider once per call before delegating.
   */
  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(
      BoilPointListTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return proxyProvideRefreshUseCaseTransformer(module, channelDataProvider.get());
  }

  /**
   * The module's return value passes through checkNotNull, which throws with the message below if
   * the provider method yields null.
   */
  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>>
      proxyProvideRefreshUseCaseTransformer(
          BoilPointListTransformerModule instance, ChannelData channelData) {
    return Preconditions.checkNotNull(
        instance.provideRefreshUseCaseTransformer(channelData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
