/*
 * Dagger factory that builds UGCAdapter instances from providers of a context, refresh data and a
 * presenter. get delegates to provideInstance, which pulls one value from each provider in
 * constructor order. newUGCAdapter builds an adapter from values that are already available.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.presentation;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UGCAdapter_Factory implements Factory<UGCAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<RefreshData> refreshDataProvider;

  private final Provider<UGCPresenter> presenterProvider;

  public UGCAdapter_Factory(Provider<Context> contextProvider,
      Provider<RefreshData> refreshDataProvider, Provider<UGCPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.refreshDataProvider = refreshDataProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UGCAdapter get() {
    // Builds a new adapter on every call; this factory does not cache it, so any reuse has to come
    // from scoping outside it.
    return provideInstance(contextProvider, refreshDataProvider, presenterProvider);
  }

  public static UGCAdapter_Factory create(Provider<Context> contextProvider,
      Provider<RefreshData> refreshDataProvider, Provider<UGCPresenter> presenterProvider) {
    return new UGCAdapter_Factory(contextProvider, refreshDataProvider, presenterProvider);
  }

  public static UGCAdapter provideInstance(Provider<Context> contextProvider,
      Provider<RefreshData> refreshDataProvider, Provider<UGCPresenter> presenterProvider) {
   // Each provider is asked once per adapter, in the order context, refresh data, presenter.
   return new UGCAdapter(contextProvider.get(), refreshDataProvider.get(), presenterProvider.get());
  }

  public static UGCAdapter newUGCAdapter(Context context, RefreshData refreshData,
      UGCPresenter presenter) {
    return new UGCAdapter(context, refreshData, presenter);
  }
}
