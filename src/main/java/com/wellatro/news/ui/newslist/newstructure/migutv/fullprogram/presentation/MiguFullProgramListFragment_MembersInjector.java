/*
 * Dagger MembersInjector that fills the fragment's three injected fields. injectMembers takes one
 * value from each provider per call, in the order presenter, adapter, list view. It assigns them
 * through the static helpers, which write the fields directly, so those fields must stay
 * non-private.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MiguFullProgramListFragment_MembersInjector
    implements MembersInjector<MiguFullProgramListFragment> {
  private final Provider<MiguFullProgramPresenter> presenterProvider;

  private final Provider<INewsAdapter> adapterProvider;

  private final Provider<INewsListV2> newsListViewProvider;

  /**
   * Holds the providers as given; nothing is fetched until injectMembers runs.
   */
  public MiguFullProgramListFragment_MembersInjector(
      Provider<MiguFullProgramPresenter> presenterProvider,
      Provider<INewsAdapter> adapterProvider,
      Provider<INewsListV2> newsListViewProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.newsListViewProvider = newsListViewProvider;
  }

  public static MembersInjector<MiguFullProgramListFragment> create(
      Provider<MiguFullProgramPresenter> presenterProvider,
      Provider<INewsAdapter> adapterProvider,
      Provider<INewsListV2> newsListViewProvider) {
    return new MiguFullProgramListFragment_MembersInjector(
        presenterProvider, adapterProvider, newsListViewProvider);
  }

  /**
   * Each call asks every provider again, so an unscoped binding yields a separate instance for
   * each injected fragment.
   */
  @Override
  public void injectMembers(MiguFullProgramListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectNewsListView(instance, newsListViewProvider.get());
  }

  public static void injectPresenter(
      MiguFullProgramListFragment instance, MiguFullProgramPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(
      MiguFullProgramListFragment instance, INewsAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectNewsListView(
      MiguFullProgramListFragment instance, INewsListV2 newsListView) {
    instance.newsListView = newsListView;
  }
}
