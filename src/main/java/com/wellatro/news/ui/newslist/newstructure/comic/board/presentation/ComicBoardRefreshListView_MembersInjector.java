/*
 * Dagger members injector for the comic board list view, whose one injected member is the
 * setRefreshAdapter method. injectMembers resolves the adapter from its provider and passes it to
 * that setter. The static method lets the factory do the same with an adapter it already holds.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicBoardRefreshListView_MembersInjector implements MembersInjector<ComicBoardRefreshListView> {
  private final Provider<ComicBoardAdapter> adapterProvider;

  public ComicBoardRefreshListView_MembersInjector(Provider<ComicBoardAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ComicBoardRefreshListView> create(Provider<ComicBoardAdapter> adapterProvider) {
    return new ComicBoardRefreshListView_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(ComicBoardRefreshListView instance) {
    injectSetRefreshAdapter(instance, adapterProvider.get());
  }

  public static void injectSetRefreshAdapter(ComicBoardRefreshListView instance,
      ComicBoardAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
