package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.kuaishou;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for the KuaiShou refresh transformer set. get() takes ChannelData from its
 * provider and calls provideRefreshUseCaseTransformer on the stored module, with a null check on
 * the result. The factory keeps no state beyond its two references, so each get() yields a new
 * set.
 */
public final class KuaiShouChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory
    implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  /**
   * Module whose refresh method is called.
   */
  private final KuaiShouChannelTransformerModule module;
  /**
   * Resolved on each get() rather than at construction.
   */
  private final Provider<ChannelData> channelDataProvider;

  public KuaiShouChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory(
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
   * Static shortcut for the constructor.
   */
  public static KuaiShouChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory create(
      KuaiShouChannelTransformerModule module,
      Provider<ChannelData> channelDataProvider) {
    return new KuaiShouChannelTransformerModule_ProvideRefreshUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(
      KuaiShouChannelTransformerModule module,
      Provider<ChannelData> channelDataProvider) {
    // The provider value is fetched first and passed straight to the module method.
    return proxyProvideRefreshUseCaseTransformer(module, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideRefreshUseCaseTransformer(
      KuaiShouChannelTransformerModule instance,
      ChannelData channelData) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideRefreshUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
