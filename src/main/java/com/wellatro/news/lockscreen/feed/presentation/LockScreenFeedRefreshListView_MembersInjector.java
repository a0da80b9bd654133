/*
 * Attaches a LockScreenFeedAdapter to an existing LockScreenFeedRefreshListView by calling its
 * setRefreshAdapter method. The adapter comes either from the stored provider or through the
 * static helper that the view factory uses.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LockScreenFeedRefreshListView_MembersInjector
    implements MembersInjector<LockScreenFeedRefreshListView> {
  private final Provider<LockScreenFeedAdapter> adapterProvider;

  public LockScreenFeedRefreshListView_MembersInjector(
      Provider<LockScreenFeedAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(LockScreenFeedRefreshListView instance) {
    injectSetRefreshAdapter(instance, adapterProvider.get());
  }

  public static MembersInjector<LockScreenFeedRefreshListView> create(
      Provider<LockScreenFeedAdapter> adapterProvider) {
    return new LockScreenFeedRefreshListView_MembersInjector(adapterProvider);
  }

  public static void injectSetRefreshAdapter(
      LockScreenFeedRefreshListView instance, LockScreenFeedAdapter adapter) {
    // Goes through the setter rather than a field, so the adapter is handed to setAdapter inside
    // setRefreshAdapter.
    instance.setRefreshAdapter(adapter);
  }
}
