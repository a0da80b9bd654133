/*
 * Creates LockScreenFeedAdapter instances for injection. create returns one shared factory, since
 * the factory holds no state. Every call to get, provideInstance or newLockScreenFeedAdapter
 * builds a new adapter with the no-argument constructor.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import dagger.internal.Factory;

public final class LockScreenFeedAdapter_Factory implements Factory<LockScreenFeedAdapter> {
  private static final LockScreenFeedAdapter_Factory INSTANCE = new LockScreenFeedAdapter_Factory();

  public static LockScreenFeedAdapter_Factory create() {
    return INSTANCE;
  }

  public static LockScreenFeedAdapter newLockScreenFeedAdapter() {
    return new LockScreenFeedAdapter();
  }

  public static LockScreenFeedAdapter provideInstance() {
    return new LockScreenFeedAdapter();
  }

  @Override
  public LockScreenFeedAdapter get() {
    return provideInstance();
  }
}
