/*
 * Dagger members injector that fills the three public @Inject fields of ComicBoardFragment
 * (presenter, list view and adapter), each from its own provider. injectMembers resolves them in
 * that fixed order. The static inject methods let a component assign one field with a value it has
 * already built.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicBoardFragment_MembersInjector implements MembersInjector<ComicBoardFragment> {
  private final Provider<ComicBoardPresenter> presenterProvider;

  private final Provider<ComicBoardRefreshListView> listViewProvider;

  private final Provider<ComicBoardAdapter> adapterProvider;

  public ComicBoardFragment_MembersInjector(Provider<ComicBoardPresenter> presenterProvider, Provider<ComicBoardRefreshListView> listViewProvider, Provider<ComicBoardAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.listViewProvider = listViewProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ComicBoardFragment> create(Provider<ComicBoardPresenter> presenterProvider, Provider<ComicBoardRefreshListView> listViewProvider, Provider<ComicBoardAdapter> adapterProvider) {
    return new ComicBoardFragment_MembersInjector(presenterProvider, listViewProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ComicBoardFragment instance) {
    // Each provider's get() is called once per injection, so whether two fragments share an
    // instance depends on how each provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectListView(instance, listViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(ComicBoardFragment instance, ComicBoardPresenter presenter) {
    // These are direct field writes, which work because the fields are public and this class is in
    // the fragment's package.
    instance.presenter = presenter;
  }

  public static void injectListView(ComicBoardFragment instance, ComicBoardRefreshListView listView) {
    instance.listView = listView;
  }

  public static void injectAdapter(ComicBoardFragment instance, ComicBoardAdapter adapter) {
    instance.adapter = adapter;
  }
}
