/*
 * Yields the ChannelResponse transformer set from
 * NormalChannelTransformerModule.provideRefreshUseCaseTransformer. get() hands the stored module
 * and ChannelData provider to provideInstance; that resolves one ChannelData and passes it to the
 * proxy, which calls the module instance method and throws NullPointerException if the set is
 * null. Each get() repeats the whole chain, and nothing here reuses an earlier result.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  private final NormalChannelTransformerModule module;
  private final Provider<ChannelData> channelDataProvider;

  public NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory(NormalChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  /**
   * Same effect as the constructor; both entry points keep the arguments unchanged for later get()
   * calls.
   */
  public static NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory create(NormalChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new NormalChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(NormalChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return proxyProvideRefreshUseCaseTransformer(module, channelDataProvider.get());
  }

  /**
   * Takes ChannelData directly, so a caller holding a ChannelData can get the set without a
   * Provider.
   */
  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideRefreshUseCaseTransformer(NormalChannelTransformerModule instance, ChannelData channelData) {
    return Preconditions.checkNotNull(instance.provideRefreshUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    return provideInstance(module, channelDataProvider);
  }
}
