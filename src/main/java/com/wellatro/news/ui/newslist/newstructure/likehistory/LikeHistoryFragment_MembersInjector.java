/*
 * Fills the public presenter, listView and adapter fields of a LikeHistoryFragment from three
 * Providers, implementing Dagger's MembersInjector interface. injectMembers resolves each provider
 * once per call and assigns the presenter, the list view and the adapter in that order through the
 * static inject methods. Those methods can also be called directly to set a single field.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LikeHistoryFragment_MembersInjector
    implements MembersInjector<LikeHistoryFragment> {
  private final Provider<LikeHistoryPresenter> presenterProvider;

  private final Provider<INewsListV2> listViewProvider;

  private final Provider<INewsAdapter> adapterProvider;

  public LikeHistoryFragment_MembersInjector(
      Provider<LikeHistoryPresenter> presenterProvider,
      Provider<INewsListV2> listViewProvider,
      Provider<INewsAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.listViewProvider = listViewProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(LikeHistoryFragment instance) {
    // Each call resolves values from the providers again, so injecting the same fragment twice
    // replaces all three fields.
    injectPresenter(instance, presenterProvider.get());
    injectListView(instance, listViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static MembersInjector<LikeHistoryFragment> create(
      Provider<LikeHistoryPresenter> presenterProvider,
      Provider<INewsListV2> listViewProvider,
      Provider<INewsAdapter> adapterProvider) {
    return new LikeHistoryFragment_MembersInjector(
        presenterProvider, listViewProvider, adapterProvider);
  }

  public static void injectPresenter(
      LikeHistoryFragment instance, LikeHistoryPresenter presenter) {
    // Writes the field directly, which requires it to be accessible from this package; the
    // fragment declares these fields public.
    instance.presenter = presenter;
  }

  public static void injectListView(
      LikeHistoryFragment instance, INewsListV2 listView) {
    instance.listView = listView;
  }

  public static void injectAdapter(
      LikeHistoryFragment instance, INewsAdapter adapter) {
    instance.adapter = adapter;
  }
}
