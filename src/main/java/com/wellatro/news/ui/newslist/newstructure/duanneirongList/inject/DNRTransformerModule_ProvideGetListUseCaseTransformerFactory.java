/*
 * Supplies the get-list transformer set by calling provideGetListUseCaseTransformer on a held
 * DNRTransformerModule. The ChannelData argument comes from its provider. In that module, the set
 * comes straight from ChannelTransformerModule, with no DNR first-card transformer added. Each get
 * call fetches ChannelData again, asks the module anew and null-checks the result.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DNRTransformerModule_ProvideGetListUseCaseTransformerFactory
    implements Factory<Set<ObservableTransformer<ChannelResponse, ChannelResponse>>> {
  /**
   * A module instance rather than static methods. The factory must be given the exact module
   * object whose ChannelTransformerModule field does the work.
   */
  private final DNRTransformerModule module;

  private final Provider<ChannelData> channelDataProvider;

  public DNRTransformerModule_ProvideGetListUseCaseTransformerFactory(
      DNRTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<ChannelResponse, ChannelResponse>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static DNRTransformerModule_ProvideGetListUseCaseTransformerFactory create(
      DNRTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new DNRTransformerModule_ProvideGetListUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> proxyProvideGetListUseCaseTransformer(
      DNRTransformerModule module, ChannelData channelData) {
    // If the module returns a null set, this throws NullPointerException with the given message
    // instead of injecting null.
    return Preconditions.checkNotNull(module.provideGetListUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Set<ObservableTransformer<ChannelResponse, ChannelResponse>> provideInstance(
      DNRTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return proxyProvideGetListUseCaseTransformer(module, channelDataProvider.get());
  }
}
