/*
 * Dagger factory for the refresh transformer set, the only set that includes the timestamp update
 * step. On every get call it fetches ChannelData from the provider and delegates to the module,
 * producing a new set unless the enclosing component caches it for its scope. The proxy method
 * serves callers holding a ChannelData already. A null return from the module raises a
 * NullPointerException carrying the stated message.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  private final ChannelTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  public ChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory(ChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(ChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // The lookup happens per get call, so each new set is built from the ChannelData the provider
    // yields at that moment.
    return proxyProvideRefreshUseCaseTransformer(module, channelDataProvider.get());
  }

  public static ChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory create(ChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new ChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideRefreshUseCaseTransformer(ChannelTransformerModule instance, ChannelData channelData) {
    return Preconditions.checkNotNull(instance.provideRefreshUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
