/*
 * Builds DiscoveryPresenter instances for injection. get and provideInstance take a
 * DiscoveryRefreshPresenter and a ChannelData from their providers and pass them to the
 * constructor, while newDiscoveryPresenter does the same with values given directly. Each call
 * creates a new presenter, so any single-instance behaviour has to come from the component's
 * scoping.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiscoveryPresenter_Factory implements Factory<DiscoveryPresenter> {
  private final Provider<DiscoveryRefreshPresenter> refreshPresenterProvider;

  private final Provider<ChannelData> channelDataProvider;

  public DiscoveryPresenter_Factory(
      Provider<DiscoveryRefreshPresenter> refreshPresenterProvider,
      Provider<ChannelData> channelDataProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public DiscoveryPresenter get() {
    return provideInstance(refreshPresenterProvider, channelDataProvider);
  }

  public static DiscoveryPresenter provideInstance(
      Provider<DiscoveryRefreshPresenter> refreshPresenterProvider,
      Provider<ChannelData> channelDataProvider) {
    // The refresh presenter is fetched before the channel data, and the constructor immediately
    // registers the new presenter as a listener on that refresh presenter.
    return new DiscoveryPresenter(refreshPresenterProvider.get(), channelDataProvider.get());
  }

  public static DiscoveryPresenter_Factory create(
      Provider<DiscoveryRefreshPresenter> refreshPresenterProvider,
      Provider<ChannelData> channelDataProvider) {
    return new DiscoveryPresenter_Factory(refreshPresenterProvider, channelDataProvider);
  }

  public static DiscoveryPresenter newDiscoveryPresenter(DiscoveryRefreshPresenter refreshPresenter, ChannelData channelData) {
    return new DiscoveryPresenter(refreshPresenter, channelData);
  }
}
