/*
 * Assigns the presenter, adapter and list view that an FMStationFragment receives by injection.
 * Each static setter writes one field directly and replaces any value it held.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

/**
 * Fills the injected fields of a FMStationFragment.
 */
public final class FMStationFragment_MembersInjector {

  /**
   * Private constructor: only the static setters are used, so no instance is made.
   */
  private FMStationFragment_MembersInjector() {
  }

  public static void injectPresenter(FMStationFragment instance, FMStationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(FMStationFragment instance, INewsAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectListView(FMStationFragment instance, INewsListV2 listView) {
    instance.listView = listView;
  }
}
