/*
 * Creates the daily list's layout manager per get() by resolving a Context and calling
 * DailyListDeclarations.provideLayoutManager, which returns a CrashCatcherLinearLayoutManager with
 * child recycling on detach set.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DailyListDeclarations_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final Provider<Context> contextProvider;

  public DailyListDeclarations_ProvideLayoutManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DailyListDeclarations_ProvideLayoutManagerFactory create(Provider<Context> contextProvider) {
    return new DailyListDeclarations_ProvideLayoutManagerFactory(contextProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(Provider<Context> contextProvider) {
    return proxyProvideLayoutManager(contextProvider.get());
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(Context context) {
    return Preconditions.checkNotNull(DailyListDeclarations.provideLayoutManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(contextProvider);
  }
}
