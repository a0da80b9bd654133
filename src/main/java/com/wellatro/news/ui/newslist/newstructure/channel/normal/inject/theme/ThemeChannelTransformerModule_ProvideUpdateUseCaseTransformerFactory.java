/*
 * Produces the update transformer set, typed on CardUpdateRequest of Card, when asked. get() calls
 * provideInstance, which resolves the channel data provider. The static proxy passes that data to
 * the module's update provider and puts the result through a not-null check. Both fields are
 * final, so one factory always uses the same module and provider.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.CardUpdateRequest;
import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class ThemeChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory implements Factory<Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>>> {
  private final ThemeChannelTransformerModule module;

  /**
   * Asked for channel data on every get(); the value is not kept between calls.
   */
  private final Provider<ChannelData> channelDataProvider;

  public ThemeChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(
      ThemeChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> provideInstance(
      ThemeChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    // Channel data is fetched here, just before the update set is built from it.
    return proxyProvideUpdateUseCaseTransformer(module, channelDataProvider.get());
  }

  public static ThemeChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory create(
      ThemeChannelTransformerModule module, Provider<ChannelData> channelDataProvider) {
    return new ThemeChannelTransformerModule_ProvideUpdateUseCaseTransformerFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> proxyProvideUpdateUseCaseTransformer(
      ThemeChannelTransformerModule instance, ChannelData channelData) {
    // The module builds a new set on each call here, and the not-null check with this message runs
    // before it is returned.
    return NonNullChecker.checkNotNull(instance.provideUpdateUseCaseTransformer(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
