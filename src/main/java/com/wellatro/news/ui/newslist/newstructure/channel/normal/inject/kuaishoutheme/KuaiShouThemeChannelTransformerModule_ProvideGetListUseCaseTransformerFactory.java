/*
 * Supplies the get-list transformer set from KuaiShouThemeChannelTransformerModule to the
 * injector. get() delegates to the static provideInstance, which asks the ChannelData provider for
 * a value and hands it to the module through proxyProvideGetListUseCaseTransformer. Nothing is
 * stored between calls, so each call makes a new set with its own filter exemption list.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishoutheme;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KuaiShouThemeChannelTransformerModule_ProvideGetListUseCaseTransformerFactory
    implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  /**
   * Module instance whose provideGetListUseCaseTransformer builds the set. Its
   * NormalChannelTransformerModule field supplies the base entries.
   */
  private final KuaiShouThemeChannelTransformerModule module;

  /**
   * Queried on every get(), so ChannelData is resolved late rather than when the factory is
   * created.
   */
  private final Provider<ChannelData> channelDataProvider;

  public KuaiShouThemeChannelTransformerModule_ProvideGetListUseCaseTransformerFactory(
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
    return proxyProvideGetListUseCaseTransformer(module, channelDataProvider.get());
  }

  public static KuaiShouThemeChannelTransformerModule_ProvideGetListUseCaseTransformerFactory
      create(
          KuaiShouThemeChannelTransformerModule module,
          Provider<ChannelData> channelDataProvider) {
    return new KuaiShouThemeChannelTransformerModule_ProvideGetListUseCaseTransformerFactory(
        module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>>
      proxyProvideGetListUseCaseTransformer(
          KuaiShouThemeChannelTransformerModule instance, ChannelData channelData) {
    // A null set throws NullPointerException with the message below, because this binding is not
    // @Nullable.
    return Preconditions.checkNotNull(
        instance.provideGetListUseCaseTransformer(channelData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
