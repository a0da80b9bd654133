/*
 * Assigns MovieDetailFragment's three @Inject fields from Dagger Providers. injectMembers pulls
 * one value from each provider per call, in the order presenter, list, adapter, and writes them
 * through the static inject methods, which set the fragment's fields directly; that direct
 * assignment is why those fields are public.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MovieDetailFragment_MembersInjector implements MembersInjector<MovieDetailFragment> {
  private final Provider<MovieDetailPresenter> presenterProvider;

  private final Provider<INewsListV2> recyclerViewProvider;

  private final Provider<INewsAdapter> adapterProvider;

  public MovieDetailFragment_MembersInjector(Provider<MovieDetailPresenter> presenterProvider,
      Provider<INewsListV2> recyclerViewProvider, Provider<INewsAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.recyclerViewProvider = recyclerViewProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<MovieDetailFragment> create(
      Provider<MovieDetailPresenter> presenterProvider, Provider<INewsListV2> recyclerViewProvider,
      Provider<INewsAdapter> adapterProvider) {
    return new MovieDetailFragment_MembersInjector(presenterProvider, recyclerViewProvider, adapterProvider);
  }

  @Override
  public void injectMembers(MovieDetailFragment instance) {
    // Each provider's get() runs on every injectMembers call, so whether the same instance is
    // reused across fragments depends only on what the providers return.
    injectPresenter(instance, presenterProvider.get());
    injectRecyclerView(instance, recyclerViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Public and static so a component can set a single field from a value it already holds, without
   * going through the providers.
   */
  public static void injectPresenter(MovieDetailFragment instance, MovieDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRecyclerView(MovieDetailFragment instance,
      INewsListV2 recyclerView) {
    instance.recyclerView = recyclerView;
  }

  public static void injectAdapter(MovieDetailFragment instance, INewsAdapter adapter) {
    instance.adapter = adapter;
  }
}
