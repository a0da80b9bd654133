/*
 * Fills the fragment's three public fields, presenter, list view and adapter, from their
 * providers. Each injectMembers call draws one new value from every provider, and the static
 * inject methods let callers assign single fields with values they already hold.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicCommentFragment_MembersInjector
    implements MembersInjector<ComicCommentFragment> {
  private final Provider<ComicCommentPresenter> presenterProvider;

  private final Provider<ComicCommentRefreshListView> listViewProvider;

  private final Provider<ComicCommentAdapter> adapterProvider;

  public ComicCommentFragment_MembersInjector(
      Provider<ComicCommentPresenter> presenterProvider,
      Provider<ComicCommentRefreshListView> listViewProvider,
      Provider<ComicCommentAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.listViewProvider = listViewProvider;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Fields are assigned in the order presenter, list view, adapter; the fragment links them later
   * in its create hooks, not here.
   */
  @Override
  public void injectMembers(ComicCommentFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectListView(instance, listViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static MembersInjector<ComicCommentFragment> create(
      Provider<ComicCommentPresenter> presenterProvider,
      Provider<ComicCommentRefreshListView> listViewProvider,
      Provider<ComicCommentAdapter> adapterProvider) {
    return new ComicCommentFragment_MembersInjector(presenterProvider, listViewProvider, adapterProvider);
  }

  /**
   * Each static injector is a direct field write with no checks, usable on its own for one field.
   */
  public static void injectPresenter(ComicCommentFragment instance,
      ComicCommentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectListView(ComicCommentFragment instance,
      ComicCommentRefreshListView listView) {
    instance.listView = listView;
  }

  public static void injectAdapter(ComicCommentFragment instance,
      ComicCommentAdapter adapter) {
    instance.adapter = adapter;
  }
}
