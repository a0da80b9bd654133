/*
 * Builds LockScreenFeedPresenter instances for dependency injection. The refresh presenter goes
 * through the constructor, and ChannelData is then written into the public field through the
 * members injector. get and provideInstance take a new value from each provider on every call.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LockScreenFeedPresenter_Factory implements Factory<LockScreenFeedPresenter> {
  private final Provider<LockScreenFeedRefreshPresenter> refreshPresenterProvider;

  private final Provider<ChannelData> channelDataProvider;

  public LockScreenFeedPresenter_Factory(
      Provider<LockScreenFeedRefreshPresenter> refreshPresenterProvider,
      Provider<ChannelData> channelDataProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public LockScreenFeedPresenter get() {
    return provideInstance(refreshPresenterProvider, channelDataProvider);
  }

  public static LockScreenFeedPresenter_Factory create(
      Provider<LockScreenFeedRefreshPresenter> refreshPresenterProvider,
      Provider<ChannelData> channelDataProvider) {
    return new LockScreenFeedPresenter_Factory(refreshPresenterProvider, channelDataProvider);
  }

  /**
   * Uses the constructor only, so channelData stays unset until injectChannelData is called, and
   * createRequest needs it.
   */
  public static LockScreenFeedPresenter newLockScreenFeedPresenter(
      LockScreenFeedRefreshPresenter presenter) {
    return new LockScreenFeedPresenter(presenter);
  }

  public static LockScreenFeedPresenter provideInstance(
      Provider<LockScreenFeedRefreshPresenter> refreshPresenterProvider,
      Provider<ChannelData> channelDataProvider) {
    // Field injection has to follow construction because channelData is not a constructor
    // parameter.
    LockScreenFeedPresenter instance =
        new LockScreenFeedPresenter(refreshPresenterProvider.get());
    LockScreenFeedPresenter_MembersInjector.injectChannelData(
        instance, channelDataProvider.get());
    return instance;
  }
}
