/*
 * A Dagger Factory for the GetListUseCaseTransformers set. Each get() pulls a ChannelData from the
 * provider and passes it to HotChannelTransformerModule.provideGetListUseCaseTransformer. The
 * static create and proxy methods let a component build this factory or call the module method
 * without one.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HotChannelTransformerModule_ProvideGetListUseCaseTransformerFactory  implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  private final HotChannelTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  /**
   * Stores the provider rather than a ChannelData, so channel data is fetched at each get(), not
   * when the factory is built.
   */
  public HotChannelTransformerModule_ProvideGetListUseCaseTransformerFactory(HotChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {  
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  public static HotChannelTransformerModule_ProvideGetListUseCaseTransformerFactory create(HotChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {  
    return new HotChannelTransformerModule_ProvideGetListUseCaseTransformerFactory(module, channelDataProvider);
  }

  /**
   * Nothing is cached here. Every call runs the module method again, so reusing one set within
   * RefreshScope is left to the caller.
   */
  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(HotChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return proxyProvideGetListUseCaseTransformer(module, channelDataProvider.get());
  }

  /**
   * If the module returns null, this throws NullPointerException with the message below, so
   * consumers never receive a null set.
   */
  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideGetListUseCaseTransformer(HotChannelTransformerModule instance, ChannelData channelData) {
    return Preconditions.checkNotNull(instance.provideGetListUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    return provideInstance(module, channelDataProvider);
  }
}
