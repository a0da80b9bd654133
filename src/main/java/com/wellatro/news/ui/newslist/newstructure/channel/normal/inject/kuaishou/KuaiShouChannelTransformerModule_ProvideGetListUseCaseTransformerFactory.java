/*
 * Dagger factory that supplies the KuaiShou get-list transformer set. get() fetches ChannelData
 * from its provider and calls provideGetListUseCaseTransformer on the stored module, failing on a
 * null result. Nothing is cached here, so every get() asks the module for a new set.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishou;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

// Provides <code>ObservableTransformer</code> to handle the results of the "Get" use case.
public final class KuaiShouChannelTransformerModule_ProvideGetListUseCaseTransformerFactory
    implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  /**
   * Module whose method is invoked; the base set comes from the normal channel module it holds.
   */
  private final KuaiShouChannelTransformerModule module;
  /**
   * Resolved again on each get() rather than once at construction.
   */
  private final Provider<ChannelData> channelDataProvider;

  public KuaiShouChannelTransformerModule_ProvideGetListUseCaseTransformerFactory(
      KuaiShouChannelTransformerModule module,
      Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    return provideInstance(module, channelDataProvider);
  }

  /**
   * Static equivalent of the constructor.
   */
  public static KuaiShouChannelTransformerModule_ProvideGetListUseCaseTransformerFactory create(
      KuaiShouChannelTransformerModule module,
      Provider<ChannelData> channelDataProvider) {
    return new KuaiShouChannelTransformerModule_ProvideGetListUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(
      KuaiShouChannelTransformerModule module,
      Provider<ChannelData> channelDataProvider) {
    // ChannelData is resolved before the module method runs.
    return proxyProvideGetListUseCaseTransformer(module, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideGetListUseCaseTransformer(
      KuaiShouChannelTransformerModule instance,
      ChannelData channelData) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideGetListUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
