/*
 * Builds FollowedItemAdapter instances for Dagger. get pulls a presenter and a context from the
 * two providers on every call and passes them to the constructor, so each call yields a new
 * adapter. create wraps a pair of providers, and newFollowedItemAdapter builds an adapter straight
 * from values already at hand.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FollowedItemAdapter_Factory implements Factory<FollowedItemAdapter> {
  private final Provider<FollowedItemListPresenter> presenterProvider;

  private final Provider<Context> contextProvider;

  public FollowedItemAdapter_Factory(
      Provider<FollowedItemListPresenter> presenterProvider,
      Provider<Context> contextProvider) {
    this.presenterProvider = presenterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FollowedItemAdapter get() {
    // Delegates to the static builder so both paths share one constructor call.
    return provideInstance(presenterProvider, contextProvider);
  }

  public static FollowedItemAdapter provideInstance(
      Provider<FollowedItemListPresenter> presenterProvider,
      Provider<Context> contextProvider) {
    return new FollowedItemAdapter(presenterProvider.get(), contextProvider.get());
  }

  public static FollowedItemAdapter_Factory create(
      Provider<FollowedItemListPresenter> presenterProvider,
      Provider<Context> contextProvider) {
    return new FollowedItemAdapter_Factory(presenterProvider, contextProvider);
  }

  public static FollowedItemAdapter newFollowedItemAdapter(
      FollowedItemListPresenter presenter, Context context) {
    return new FollowedItemAdapter(presenter, context);
  }
}
