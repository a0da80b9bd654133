/*
 * A Dagger Factory for the UpdateUseCaseTransformers set, whose transformers map CardUpdateRequest
 * of Card to the same type. get() pulls ChannelData from the provider and passes it to
 * HotChannelTransformerModule.provideUpdateUseCaseTransformer. The static create and proxy methods
 * let a component build this factory or call the module method without it.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HotChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory  implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  private final HotChannelTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  /**
   * Holds the provider so channel data is looked up at each get(), not when the factory is built.
   */
  public HotChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(HotChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {  
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  public static HotChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory create(HotChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {  
    return new HotChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(module, channelDataProvider);
  }

  /**
   * No result is kept between calls. Each invocation asks the provider and then the module again.
   */
  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(HotChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return proxyProvideUpdateUseCaseTransformer(module, channelDataProvider.get());
  }

  /**
   * Turns a null return from the module into NullPointerException with the message below, so card
   * update code always receives a set.
   */
  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(HotChannelTransformerModule instance, ChannelData channelData) {
    return Preconditions.checkNotNull(instance.provideUpdateUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    return provideInstance(module, channelDataProvider);
  }
}
