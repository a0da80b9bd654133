/*
 * Creates VerticalNavigationAdapter instances for dependency injection from a Context provider.
 * get defers to provideInstance, which pulls a Context from the provider on every call.
 * newVerticalNavigationAdapter builds one directly from a Context already in hand.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerticalNavigationAdapter_Factory implements Factory<VerticalNavigationAdapter> {
  private final Provider<Context> contextProvider;

  public VerticalNavigationAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VerticalNavigationAdapter get() {
    return provideInstance(contextProvider);
  }

  public static VerticalNavigationAdapter_Factory create(Provider<Context> contextProvider) {
    return new VerticalNavigationAdapter_Factory(contextProvider);
  }

  public static VerticalNavigationAdapter provideInstance(Provider<Context> contextProvider) {
    // Each call builds a new adapter; this factory keeps no instance between calls.
    return new VerticalNavigationAdapter(contextProvider.get());
  }

  public static VerticalNavigationAdapter newVerticalNavigationAdapter(Context context) {
    return new VerticalNavigationAdapter(context);
  }
}
