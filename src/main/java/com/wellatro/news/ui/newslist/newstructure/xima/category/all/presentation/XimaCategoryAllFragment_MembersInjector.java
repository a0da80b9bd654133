/*
 * Assigns the fragment's presenter, list view and adapter fields. injectMembers sets all three
 * from the stored providers, while the static setters set one at a time and are what the component
 * uses.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XimaCategoryAllFragment_MembersInjector implements MembersInjector<XimaCategoryAllFragment> {
  private final Provider<XimaCategoryAllPresenter> presenterProvider;

  private final Provider<XimaCategoryAllRefreshListView> listViewProvider;

  private final Provider<XimaCategoryAllAdapter> adapterProvider;

  public XimaCategoryAllFragment_MembersInjector(
      Provider<XimaCategoryAllPresenter> presenterProvider,
      Provider<XimaCategoryAllRefreshListView> listViewProvider,
      Provider<XimaCategoryAllAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.listViewProvider = listViewProvider;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Calls get on each provider once per injection, in presenter, list view, adapter order; whether
   * the objects are new or shared depends on the providers passed to create.
   */
  @Override
  public void injectMembers(XimaCategoryAllFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectListView(instance, listViewProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static MembersInjector<XimaCategoryAllFragment> create(
      Provider<XimaCategoryAllPresenter> presenterProvider,
      Provider<XimaCategoryAllRefreshListView> listViewProvider,
      Provider<XimaCategoryAllAdapter> adapterProvider) {
    return new XimaCategoryAllFragment_MembersInjector(presenterProvider, listViewProvider, adapterProvider);
  }

  /**
   * A plain write to the public field with no null check; the generated component calls these
   * static setters directly.
   */
  public static void injectPresenter(XimaCategoryAllFragment instance,
      XimaCategoryAllPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectListView(XimaCategoryAllFragment instance,
      XimaCategoryAllRefreshListView listView) {
    instance.listView = listView;
  }

  public static void injectAdapter(XimaCategoryAllFragment instance,
      XimaCategoryAllAdapter adapter) {
    instance.adapter = adapter;
  }
}
