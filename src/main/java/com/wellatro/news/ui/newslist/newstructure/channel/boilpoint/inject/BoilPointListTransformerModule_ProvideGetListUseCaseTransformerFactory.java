/*
 * Adapts BoilPointListTransformerModule.provideGetListUseCaseTransformer to Dagger's Factory
 * interface. It holds the module and a ChannelData provider, and on each get() it reads
 * ChannelData and calls the module method through provideInstance and the static proxy. A null
 * result from the module is rejected with an exception.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BoilPointListTransformerModule_ProvideGetListUseCaseTransformerFactory
    implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  private final BoilPointListTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  public BoilPointListTransformerModule_ProvideGetListUseCaseTransformerFactory(
      BoilPointListTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  /**
   * This class caches nothing, so every get() runs the module method again.
   */
  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static BoilPointListTransformerModule_ProvideGetListUseCaseTransformerFactory create(
      BoilPointListTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new BoilPointListTransformerModule_ProvideGetListUseCaseTransformerFactory(
        module, channelDataProvider);
  }

  /**
   * Queries channelDataProvider exactly once per call, then delegates.
   */
  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(
      BoilPointListTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return proxyProvideGetListUseCaseTransformer(module, channelDataProvider.get());
  }

  /**
   * Static and given the module instance explicitly. checkNotNull throws with the message below if
   * the provider method returns null.
   */
  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>>
      proxyProvideGetListUseCaseTransformer(
          BoilPointListTransformerModule instance, ChannelData channelData) {
    return Preconditions.checkNotNull(
        instance.provideGetListUseCaseTransformer(channelData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
