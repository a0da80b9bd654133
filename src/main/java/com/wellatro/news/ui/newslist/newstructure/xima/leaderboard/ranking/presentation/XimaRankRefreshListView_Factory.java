/*
 * Dagger factory for XimaRankRefreshListView. provideInstance builds the view from the context
 * alone and then calls the members injector to set the adapter, so the adapter is attached after
 * the constructor has set the layout manager. newXimaRankRefreshListView skips that step and
 * returns a view whose adapter is never set here.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaRankRefreshListView_Factory implements Factory<XimaRankRefreshListView> {
  private final Provider<Context> contextProvider;

  private final Provider<XimaRankAdapter> adapterProvider;

  public XimaRankRefreshListView_Factory(
      Provider<Context> contextProvider, Provider<XimaRankAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public XimaRankRefreshListView get() {
    return provideInstance(contextProvider, adapterProvider);
  }

  public static XimaRankRefreshListView_Factory create(
      Provider<Context> contextProvider, Provider<XimaRankAdapter> adapterProvider) {
    return new XimaRankRefreshListView_Factory(contextProvider, adapterProvider);
  }

  public static XimaRankRefreshListView newXimaRankRefreshListView(Context context) {
    return new XimaRankRefreshListView(context);
  }

  public static XimaRankRefreshListView provideInstance(
      Provider<Context> contextProvider, Provider<XimaRankAdapter> adapterProvider) {
    XimaRankRefreshListView instance = new XimaRankRefreshListView(contextProvider.get());
    // The adapter is not a constructor parameter of the view, so it arrives through this
    // method-injection call instead.
    XimaRankRefreshListView_MembersInjector.injectSetRefreshAdapter(instance, adapterProvider.get());
    return instance;
  }
}
