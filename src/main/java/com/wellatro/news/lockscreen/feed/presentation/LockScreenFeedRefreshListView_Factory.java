/*
 * Creates LockScreenFeedRefreshListView instances for dependency injection. The view is built from
 * the provided Context and then gets its adapter through the members injector's setRefreshAdapter
 * call. Each get takes new values from both providers.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LockScreenFeedRefreshListView_Factory
    implements Factory<LockScreenFeedRefreshListView> {
  private final Provider<Context> contextProvider;

  private final Provider<LockScreenFeedAdapter> adapterProvider;

  public LockScreenFeedRefreshListView_Factory(
      Provider<Context> contextProvider, Provider<LockScreenFeedAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public LockScreenFeedRefreshListView get() {
    return provideInstance(contextProvider, adapterProvider);
  }

  public static LockScreenFeedRefreshListView_Factory create(
      Provider<Context> contextProvider, Provider<LockScreenFeedAdapter> adapterProvider) {
    return new LockScreenFeedRefreshListView_Factory(contextProvider, adapterProvider);
  }

  /**
   * Builds the view without an adapter. injectSetRefreshAdapter must follow before the list can
   * show cards.
   */
  public static LockScreenFeedRefreshListView newLockScreenFeedRefreshListView(Context context) {
    return new LockScreenFeedRefreshListView(context);
  }

  public static LockScreenFeedRefreshListView provideInstance(
      Provider<Context> contextProvider, Provider<LockScreenFeedAdapter> adapterProvider) {
    LockScreenFeedRefreshListView instance =
        new LockScreenFeedRefreshListView(contextProvider.get());
    // The adapter is attached only after the constructor has installed the layout manager and snap
    // helper.
    LockScreenFeedRefreshListView_MembersInjector.injectSetRefreshAdapter(
        instance, adapterProvider.get());
    return instance;
  }
}
