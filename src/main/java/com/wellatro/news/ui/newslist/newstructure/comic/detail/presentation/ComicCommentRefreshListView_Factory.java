/*
 * Builds ComicCommentRefreshListView for Dagger. provideInstance constructs the view from the
 * Context, then runs its two @Inject methods: first adding the item decoration, then setting the
 * adapter. Each call to get reads all three providers and returns a new view.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicCommentRefreshListView_Factory
    implements Factory<ComicCommentRefreshListView> {
  private final Provider<Context> contextProvider;

  private final Provider<ComicCommentItemDecoration> decorationProvider;

  private final Provider<ComicCommentAdapter> adapterProvider;

  public ComicCommentRefreshListView_Factory(
      Provider<Context> contextProvider,
      Provider<ComicCommentItemDecoration> decorationProvider,
      Provider<ComicCommentAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.decorationProvider = decorationProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ComicCommentRefreshListView get() {
    return provideInstance(contextProvider, decorationProvider, adapterProvider);
  }

  public static ComicCommentRefreshListView_Factory create(
      Provider<Context> contextProvider,
      Provider<ComicCommentItemDecoration> decorationProvider,
      Provider<ComicCommentAdapter> adapterProvider) {
    return new ComicCommentRefreshListView_Factory(contextProvider, decorationProvider, adapterProvider);
  }

  /**
   * Builds the view from the Context alone, with no decoration and no adapter, leaving both to the
   * caller.
   */
  public static ComicCommentRefreshListView newComicCommentRefreshListView(Context context) {
    return new ComicCommentRefreshListView(context);
  }

  public static ComicCommentRefreshListView provideInstance(
      Provider<Context> contextProvider,
      Provider<ComicCommentItemDecoration> decorationProvider,
      Provider<ComicCommentAdapter> adapterProvider) {
    ComicCommentRefreshListView instance =
        new ComicCommentRefreshListView(contextProvider.get());
    // Decoration first, then the adapter, matching
    // ComicCommentRefreshListView_MembersInjector.injectMembers. The view needs no adapter to take
    // a decoration.
    ComicCommentRefreshListView_MembersInjector.injectGetDecoration(instance, decorationProvider.get());
    ComicCommentRefreshListView_MembersInjector.injectSetRefreshAdapter(
        instance, adapterProvider.get());
    return instance;
  }
}
