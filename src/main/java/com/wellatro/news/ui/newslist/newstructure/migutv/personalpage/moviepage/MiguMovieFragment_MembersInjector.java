/*
 * Fills MiguMovieFragment's three public fields from providers. injectMembers sets the presenter,
 * then the list view, then the adapter, and asks each provider once per call. The list view also
 * receives an adapter through its own factory, so it shows the same adapter the fragment holds
 * only when the component returns one shared instance for both requests. The static injectors each
 * set a single field, so a component can call them one at a time.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MiguMovieFragment_MembersInjector implements MembersInjector<MiguMovieFragment> {
  private final Provider<MiguBasePresenter> presenterProvider;

  private final Provider<MiguMovieRefreshListView> listViewProvider;

  private final Provider<MiguMovieAdapter> adapterProvider;

  public MiguMovieFragment_MembersInjector(Provider<MiguBasePresenter> presenterProvider,
      Provider<MiguMovieRefreshListView> listViewProvider,
      Provider<MiguMovieAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.listViewProvider = listViewProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<MiguMovieFragment> create(
      Provider<MiguBasePresenter> presenterProvider,
      Provider<MiguMovieRefreshListView> listViewProvider,
      Provider<MiguMovieAdapter> adapterProvider) {
    return new MiguMovieFragment_MembersInjector(presenterProvider, listViewProvider, adapterProvider);
  }

  @Override
  public void injectMembers(MiguMovieFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectListView(instance, listViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Overwrites the presenter the fragment passes to setView and to the host activity, so this has
   * to run before onVisibleToUser or createRefreshPagePresenter.
   */
  public static void injectPresenter(MiguMovieFragment instance, MiguBasePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectListView(MiguMovieFragment instance, MiguMovieRefreshListView listView) {
    instance.listView = listView;
  }

  public static void injectAdapter(MiguMovieFragment instance, MiguMovieAdapter adapter) {
    instance.adapter = adapter;
  }
}
