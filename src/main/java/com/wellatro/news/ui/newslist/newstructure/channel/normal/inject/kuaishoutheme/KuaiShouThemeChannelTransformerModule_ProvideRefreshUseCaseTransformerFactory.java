/*
 * Supplies the refresh transformer set from KuaiShouThemeChannelTransformerModule to the injector.
 * get() defers to the static provideInstance, which resolves a ChannelData from the provider and
 * hands it to the module through proxyProvideRefreshUseCaseTransformer. Nothing is stored between
 * calls, so each call returns a new set with the base entries plus a DefaultTransformer and a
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

public final class KuaiShouThemeChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory
    implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  /**
   * Module instance whose provideRefreshUseCaseTransformer builds the set from its
   * NormalChannelTransformerModule base.
   */
  private final KuaiShouThemeChannelTransformerModule module;

  /**
   * Asked for a value on each get(), so ChannelData is resolved only when a refresh set is needed.
   */
  private final Provider<ChannelData> channelDataProvider;

  public KuaiShouThemeChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory(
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
    return proxyProvideRefreshUseCaseTransformer(module, channelDataProvider.get());
  }

  public static KuaiShouThemeChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory
      create(
          KuaiShouThemeChannelTransformerModule module,
          Provider<ChannelData> channelDataProvider) {
    return new KuaiShouThemeChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory(
        module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>>
      proxyProvideRefreshUseCaseTransformer(
          KuaiShouThemeChannelTransformerModule instance, ChannelData channelData) {
    // A null set throws NullPointerException with the message below, because this binding is not
    // @Nullable.
    return Preconditions.checkNotNull(
        instance.provideRefreshUseCaseTransformer(channelData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
