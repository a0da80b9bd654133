/*
 * Builds MiguTvChannelPresenter instances for Dagger from three providers: channel data, the
 * refresh presenter and a page number. get() delegates to provideInstance, which pulls one value
 * from each provider on every call, so each get() yields a new presenter. The static create and
 * newMiguTvChannelPresenter give the same construction without needing a factory instance.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguTvChannelPresenter_Factory implements Factory<MiguTvChannelPresenter> {
  private final Provider<ChannelData> channelDataProvider;

  private final Provider<MiguTvChannelRefreshPresenter> refreshPresenterProvider;

  private final Provider<Integer> pageProvider;

  public MiguTvChannelPresenter_Factory(
      Provider<ChannelData> channelDataProvider,
      Provider<MiguTvChannelRefreshPresenter> refreshPresenterProvider,
      Provider<Integer> pageProvider) {
    this.channelDataProvider = channelDataProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.pageProvider = pageProvider;
  }

  @Override
  public MiguTvChannelPresenter get() {
    return provideInstance(
        channelDataProvider, refreshPresenterProvider, pageProvider);
  }

  public static MiguTvChannelPresenter_Factory create(
      Provider<ChannelData> channelDataProvider,
      Provider<MiguTvChannelRefreshPresenter> refreshPresenterProvider,
      Provider<Integer> pageProvider) {
    return new MiguTvChannelPresenter_Factory(channelDataProvider, refreshPresenterProvider, pageProvider);
  }

  /**
   * Builds a presenter from values already in hand, with no provider lookups.
   */
  public static MiguTvChannelPresenter newMiguTvChannelPresenter(
      ChannelData channelData,
      MiguTvChannelRefreshPresenter refreshPresenter,
      int page) {
    return new MiguTvChannelPresenter(channelData, refreshPresenter, page);
  }

  public static MiguTvChannelPresenter provideInstance(
      Provider<ChannelData> channelDataProvider,
      Provider<MiguTvChannelRefreshPresenter> refreshPresenterProvider,
      Provider<Integer> pageProvider) {
    // Providers are read in constructor order; the Integer from pageProvider is unboxed to int, so
    // a null page throws NullPointerException here.
    return new MiguTvChannelPresenter(channelDataProvider.get(), refreshPresenterProvider.get(), pageProvider.get());
  }
}
