/*
 * Dagger factory for the get-list transformer set. get resolves ChannelData from the provider on
 * each call and passes it to the module's provider method, so every call builds a new set unless
 * the surrounding component caches it for its scope. The proxy method serves callers that already
 * hold a ChannelData. The null check turns a null return from the module into a
 * NullPointerException carrying the given message.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChannelTransformerModule_ProvideGetListUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  private final ChannelTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  public ChannelTransformerModule_ProvideGetListUseCaseTransformerFactory(ChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(ChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // channelDataProvider.get runs here, when the set is requested, not when the factory is
    // created.
    return proxyProvideGetListUseCaseTransformer(module, channelDataProvider.get());
  }

  public static ChannelTransformerModule_ProvideGetListUseCaseTransformerFactory create(ChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new ChannelTransformerModule_ProvideGetListUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideGetListUseCaseTransformer(ChannelTransformerModule instance, ChannelData channelData) {
    return Preconditions.checkNotNull(instance.provideGetListUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
