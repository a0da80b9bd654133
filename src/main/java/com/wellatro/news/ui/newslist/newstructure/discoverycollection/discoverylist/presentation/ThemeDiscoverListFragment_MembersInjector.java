/*
 * Assigns the presenter, adapter and list view that a ThemeDiscoverListFragment receives by
 * injection. Each static setter writes one field directly and replaces any value the field held.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

/**
 * Fills the injected fields of a ThemeDiscoverListFragment.
 */
public final class ThemeDiscoverListFragment_MembersInjector {

  /**
   * Private constructor: only the static setters are meant to be used, so no instance is ever
   * made.
   */
  private ThemeDiscoverListFragment_MembersInjector() {
  }

  public static void injectPresenter(ThemeDiscoverListFragment instance, ThemeDiscoverListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(ThemeDiscoverListFragment instance, INewsAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectListView(ThemeDiscoverListFragment instance, INewsListV2 listView) {
    instance.listView = listView;
  }
}
