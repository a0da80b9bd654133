/*
 * Supplies the get-list transformer set. get() goes to provideInstance, which reads ChannelData
 * from its provider and passes it to the proxy method. The proxy calls the module's
 * provideGetListUseCaseTransformer and rejects a null result with the shown message. The module
 * object is held and reused, while the channel data is fetched anew on every call.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PopularChannelTransformerModule_ProvideGetListUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  private final PopularChannelTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  public PopularChannelTransformerModule_ProvideGetListUseCaseTransformerFactory(
      PopularChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  public static PopularChannelTransformerModule_ProvideGetListUseCaseTransformerFactory create(
      PopularChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new PopularChannelTransformerModule_ProvideGetListUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideGetListUseCaseTransformer(
      PopularChannelTransformerModule instance, ChannelData channelData) {
    // A null set from the module fails here with a NullPointerException instead of reaching a use
    // case.
    return Preconditions.checkNotNull(instance.provideGetListUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    // The factory stores no result, so every call runs the module method again.
    return provideInstance(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(
      PopularChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // Channel data is read at call time, so a provider that changes its value gives later sets
    // different input.
    return proxyProvideGetListUseCaseTransformer(module, channelDataProvider.get());
  }
}
