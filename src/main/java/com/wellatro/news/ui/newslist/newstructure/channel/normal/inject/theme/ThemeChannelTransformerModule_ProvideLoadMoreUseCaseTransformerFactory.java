/*
 * Produces the load-more transformer set on demand. get() passes the module and the channel data
 * provider to provideInstance, which resolves the provider. It then calls the static proxy, which
 * invokes the module's load-more provider and checks the result for null. create() and the
 * constructor take the same two arguments and keep them unchanged.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class ThemeChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  private final ThemeChannelTransformerModule module;

  /**
   * Asked anew on each call, so a different channel data instance can arrive per get().
   */
  private final Provider<ChannelData> channelDataProvider;

  public ThemeChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(
      ThemeChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(
      ThemeChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // The channel data is read at this point, immediately before the module method builds the set.
    return proxyProvideLoadMoreUseCaseTransformer(module, channelDataProvider.get());
  }

  public static ThemeChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory create(
      ThemeChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new ThemeChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideLoadMoreUseCaseTransformer(
      ThemeChannelTransformerModule instance, ChannelData channelData) {
    // Returns the module's set after a not-null check with this message; nothing is cached here.
    return NonNullChecker.checkNotNull(instance.provideLoadMoreUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
