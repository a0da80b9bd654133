/*
 * Creates PopularChannelRefreshHeaderManager instances from three providers. Each get() asks the
 * refresh-presenter, channel-data and context providers for values in that order and constructs a
 * new manager, which builds its header views at once. create() only wraps the providers, and
 * newPopularChannelRefreshHeaderManager() takes ready objects.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PopularChannelRefreshHeaderManager_Factory implements Factory<PopularChannelRefreshHeaderManager> {
  private final Provider<PopularRefreshPresenter> refreshPresenterProvider;

  private final Provider<ChannelData> channelDataProvider;

  private final Provider<Context> contextProvider;

  public PopularChannelRefreshHeaderManager_Factory(
      Provider<PopularRefreshPresenter> refreshPresenterProvider,
      Provider<ChannelData> channelDataProvider,
      Provider<Context> contextProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.channelDataProvider = channelDataProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PopularChannelRefreshHeaderManager get() {
    // Each call builds new header views from the supplied Context, so the context provider must
    // return one that can construct views.
    return provideInstance(refreshPresenterProvider, channelDataProvider, contextProvider);
  }

  public static PopularChannelRefreshHeaderManager provideInstance(
      Provider<PopularRefreshPresenter> refreshPresenterProvider,
      Provider<ChannelData> channelDataProvider,
      Provider<Context> contextProvider) {
    return new PopularChannelRefreshHeaderManager(refreshPresenterProvider.get(),
        channelDataProvider.get(), contextProvider.get());
  }

  public static PopularChannelRefreshHeaderManager_Factory create(
      Provider<PopularRefreshPresenter> refreshPresenterProvider,
      Provider<ChannelData> channelDataProvider,
      Provider<Context> contextProvider) {
    // Performs no lookups; the providers are first queried when get() runs.
    return new PopularChannelRefreshHeaderManager_Factory(refreshPresenterProvider, channelDataProvider, contextProvider);
  }

  public static PopularChannelRefreshHeaderManager newPopularChannelRefreshHeaderManager(
      PopularRefreshPresenter refreshPresenter, ChannelData channelData, Context context) {
    return new PopularChannelRefreshHeaderManager(refreshPresenter, channelData, context);
  }
}
