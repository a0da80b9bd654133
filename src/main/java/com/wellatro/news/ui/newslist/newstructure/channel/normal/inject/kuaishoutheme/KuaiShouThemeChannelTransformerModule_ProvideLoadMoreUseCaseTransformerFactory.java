/*
 * Supplies the load-more transformer set from KuaiShouThemeChannelTransformerModule to the
 * injector. get() goes through the static provideInstance, which reads a ChannelData from the
 * provider and passes it to the module via proxyProvideLoadMoreUseCaseTransformer. The result is
 * not kept, so each call yields a new set holding the base entries plus a DefaultTransformer and a
 * filter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KuaiShouThemeChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory
    implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  /**
   * Module instance whose provideLoadMoreUseCaseTransformer builds the set from its
   * NormalChannelTransformerModule base.
   */
  private final KuaiShouThemeChannelTransformerModule module;

  /**
   * Asked for a value on each get(), so ChannelData is only resolved when a load-more set is
   * needed.
   */
  private final Provider<ChannelData> channelDataProvider;

  public KuaiShouThemeChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(
      KuaiShouThemeChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>>
      provideInstance(
          KuaiShouThemeChannelTransformerModule module,
          Provider<ChannelData> channelDataProvider) {
    return proxyProvideLoadMoreUseCaseTransformer(module, channelDataProvider.get());
  }

  public static KuaiShouThemeChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory
      create(
          KuaiShouThemeChannelTransformerModule module,
          Provider<ChannelData> channelDataProvider) {
    return new KuaiShouThemeChannelTransformerModule_ProvideLoadMoreUseCaseTransformerFactory(
        module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>>
      proxyProvideLoadMoreUseCaseTransformer(
          KuaiShouThemeChannelTransformerModule instance, ChannelData channelData) {
    // A null set throws NullPointerException with the message below, because this binding is not
    // @Nullable.
    return Preconditions.checkNotNull(
        instance.provideLoadMoreUseCaseTransformer(channelData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
