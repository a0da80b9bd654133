/*
 * Fills FMCategoryFragment's three @Inject fields from providers. Each injectMembers call pulls
 * one value from each provider, in the order presenter, adapter, then list view. The values are
 * assigned straight to the public fields through the static inject methods.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FMCategoryFragment_MembersInjector implements MembersInjector<FMCategoryFragment> {
  /**
   * Each provider's get() is called once per injectMembers call; whether the same object comes
   * back each time depends on that provider.
   */
  private final Provider<FMCategoryPresenter> presenterProvider;

  private final Provider<INewsAdapter> adapterProvider;

  private final Provider<INewsListV2> listViewProvider;

  public FMCategoryFragment_MembersInjector(
      Provider<FMCategoryPresenter> presenterProvider,
      Provider<INewsAdapter> adapterProvider,
      Provider<INewsListV2> listViewProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.listViewProvider = listViewProvider;
  }

  public static MembersInjector<FMCategoryFragment> create(
      Provider<FMCategoryPresenter> presenterProvider,
      Provider<INewsAdapter> adapterProvider,
      Provider<INewsListV2> listViewProvider) {
    return new FMCategoryFragment_MembersInjector(
        presenterProvider, adapterProvider, listViewProvider);
  }

  @Override
  public void injectMembers(FMCategoryFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectListView(instance, listViewProvider.get());
  }

  /**
   * These static setters let a caller that already holds a value assign it without a provider.
   * They write the field directly, so the field must stay visible to this package.
   */
  public static void injectPresenter(
      FMCategoryFragment instance, FMCategoryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(FMCategoryFragment instance, INewsAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectListView(FMCategoryFragment instance, INewsListV2 listView) {
    instance.listView = listView;
  }
}
