/*
 * Runs ComicCommentRefreshListView's method injection. injectMembers reads the decoration and
 * adapter providers and calls the view's two @Inject methods in that order. The static helpers let
 * the factory make the same calls.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicCommentRefreshListView_MembersInjector
    implements MembersInjector<ComicCommentRefreshListView> {
  private final Provider<ComicCommentItemDecoration> decorationProvider;

  private final Provider<ComicCommentAdapter> adapterProvider;

  public ComicCommentRefreshListView_MembersInjector(
      Provider<ComicCommentItemDecoration> decorationProvider,
      Provider<ComicCommentAdapter> adapterProvider) {
    this.decorationProvider = decorationProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ComicCommentRefreshListView> create(
      Provider<ComicCommentItemDecoration> decorationProvider,
      Provider<ComicCommentAdapter> adapterProvider) {
    return new ComicCommentRefreshListView_MembersInjector(decorationProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ComicCommentRefreshListView instance) {
    // Every call adds one more decoration to the view, because getDecoration appends.
    injectGetDecoration(instance, decorationProvider.get());
    injectSetRefreshAdapter(instance, adapterProvider.get());
  }

  public static void injectGetDecoration(
      ComicCommentRefreshListView instance, ComicCommentItemDecoration itemDecoration) {
    // Calls the view's method, not a field write, so RecyclerView's own addItemDecoration logic
    // runs.
    instance.getDecoration(itemDecoration);
  }

  public static void injectSetRefreshAdapter(
      ComicCommentRefreshListView instance, ComicCommentAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
