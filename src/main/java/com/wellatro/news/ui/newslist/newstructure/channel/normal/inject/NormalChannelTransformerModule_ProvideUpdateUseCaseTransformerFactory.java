package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import unnamed.b34;
import unnamed.d34;
import unnamed.n44;

/**
 * Builds the set of update transformers, which act on CardUpdateRequest of Card rather than on
 * ChannelResponse.
 */
public final class NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory implements b34<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  private final NormalChannelTransformerModule module;
  private final n44<ChannelData> channelDataProvider;

  public NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(NormalChannelTransformerModule module, n44<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  public static NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory create(NormalChannelTransformerModule module, n44<ChannelData> channelDataProvider) {
    return new NormalChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(NormalChannelTransformerModule module, n44<ChannelData> channelDataProvider) {
    // The provider is read on every call, so each set is built for the ChannelData the provider
    // gives at that moment.
    return proxyProvideUpdateUseCaseTransformer(module, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(NormalChannelTransformerModule instance, ChannelData channelData) {
    // Routed through d34.b with the non-@Nullable message because the module method is not
    // @Nullable.
    return d34.b(instance.provideUpdateUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    return provideInstance(module, channelDataProvider);
  }
}
