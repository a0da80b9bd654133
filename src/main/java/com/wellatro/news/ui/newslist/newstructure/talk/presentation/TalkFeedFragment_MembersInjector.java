/*
 * Dagger MembersInjector for TalkFeedFragment: it holds one provider for each injected field and
 * writes a freshly provided value into the fragment's public fields. The fragment's onCreateView
 * triggers this through its component's inject call.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.presentation;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TalkFeedFragment_MembersInjector implements MembersInjector<TalkFeedFragment> {
  private final Provider<TalkFeedPresenter> presenterProvider;

  private final Provider<INewsListV2> recyclerViewProvider;

  private final Provider<INewsAdapter> adapterProvider;

  public TalkFeedFragment_MembersInjector(
      Provider<TalkFeedPresenter> presenterProvider,
      Provider<INewsListV2> recyclerViewProvider,
      Provider<INewsAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.recyclerViewProvider = recyclerViewProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<TalkFeedFragment> create(
      Provider<TalkFeedPresenter> presenterProvider,
      Provider<INewsListV2> recyclerViewProvider,
      Provider<INewsAdapter> adapterProvider) {
    return new TalkFeedFragment_MembersInjector(
        presenterProvider, recyclerViewProvider, adapterProvider);
  }

  @Override
  public void injectMembers(TalkFeedFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectRecyclerView(instance, recyclerViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * These static setters write the fields directly, so the injected fields must stay reachable
   * from this package.
   */
  public static void injectPresenter(
      TalkFeedFragment instance, TalkFeedPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRecyclerView(
      TalkFeedFragment instance, INewsListV2 recyclerView) {
    instance.recyclerView = recyclerView;
  }

  public static void injectAdapter(TalkFeedFragment instance, INewsAdapter adapter) {
    instance.adapter = adapter;
  }
}
