/*
 * Writes the channelData field of an existing LockScreenFeedPresenter. It does this either from a
 * stored provider through injectMembers, or directly through the static injectChannelData, which
 * the presenter factory also calls after construction.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LockScreenFeedPresenter_MembersInjector
    implements MembersInjector<LockScreenFeedPresenter> {
  private final Provider<ChannelData> channelDataProvider;

  public LockScreenFeedPresenter_MembersInjector(Provider<ChannelData> channelDataProvider) {
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public void injectMembers(LockScreenFeedPresenter instance) {
    // Asks the provider for a value on each call, so injecting the same presenter twice can store
    // two different ChannelData objects.
    injectChannelData(instance, channelDataProvider.get());
  }

  public static MembersInjector<LockScreenFeedPresenter> create(
      Provider<ChannelData> channelDataProvider) {
    return new LockScreenFeedPresenter_MembersInjector(channelDataProvider);
  }

  public static void injectChannelData(
      LockScreenFeedPresenter instance, ChannelData channelData) {
    instance.channelData = channelData;
  }
}
