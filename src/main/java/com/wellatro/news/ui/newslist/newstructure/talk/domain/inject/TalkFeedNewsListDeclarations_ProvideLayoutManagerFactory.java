/*
 * Dagger factory for the talk feed's layout manager. Each get() takes a Context from the stored
 * provider and builds a new three-span staggered grid through
 * TalkFeedNewsListDeclarations.provideLayoutManager. The result then goes through NonNullChecker,
 * because this binding is not marked @Nullable.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.domain.inject;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import unnamed.NonNullChecker;
import javax.inject.Provider;

public final class TalkFeedNewsListDeclarations_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final Provider<Context> contextProvider;

  public TalkFeedNewsListDeclarations_ProvideLayoutManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TalkFeedNewsListDeclarations_ProvideLayoutManagerFactory create(
      Provider<Context> contextProvider) {
    return new TalkFeedNewsListDeclarations_ProvideLayoutManagerFactory(contextProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(Provider<Context> contextProvider) {
    // A Context is pulled from the provider on every call, even though the layout builder does not
    // read it.
    return proxyProvideLayoutManager(contextProvider.get());
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(Context context) {
    return NonNullChecker.checkNotNull(TalkFeedNewsListDeclarations.provideLayoutManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(contextProvider);
  }
}
