/*
 * Dagger factory for the talk feed's item decoration. It keeps a Context provider, and on each
 * get() it takes a Context from the provider and passes it to
 * TalkFeedNewsListDeclarations.provideItemDecoration. That method builds a new spacing decoration
 * from a dimension resource.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.domain.inject;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TalkFeedNewsListDeclarations_ProvideItemDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
  private final Provider<Context> contextProvider;

  public TalkFeedNewsListDeclarations_ProvideItemDecorationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TalkFeedNewsListDeclarations_ProvideItemDecorationFactory create(
      Provider<Context> contextProvider) {
    return new TalkFeedNewsListDeclarations_ProvideItemDecorationFactory(contextProvider);
  }

  @Nullable
  public static RecyclerView.ItemDecoration provideInstance(Provider<Context> contextProvider) {
    return proxyProvideItemDecoration(contextProvider.get());
  }

  @Nullable
  public static RecyclerView.ItemDecoration proxyProvideItemDecoration(Context context) {
    return TalkFeedNewsListDeclarations.provideItemDecoration(context);
  }

  @Override
  @Nullable
  public RecyclerView.ItemDecoration get() {
    return provideInstance(contextProvider);
  }
}
