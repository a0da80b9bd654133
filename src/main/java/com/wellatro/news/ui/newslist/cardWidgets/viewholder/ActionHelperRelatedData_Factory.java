/*
 * Dagger factory for ActionHelperRelatedData. Each get call takes the refresh data and context
 * from their providers to build a new instance, then takes the ad feedback listener and injects it
 * through the setter. The static create method wraps the three providers, and
 * newActionHelperRelatedData builds an instance with no listener injected.
 */
package com.wellatro.news.ui.newslist.cardWidgets.viewholder;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActionHelperRelatedData_Factory implements Factory<ActionHelperRelatedData> {
  private final Provider<RefreshData> refreshDataProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AdFeedBackListenerImpl> listenerProvider;

  public ActionHelperRelatedData_Factory(
      Provider<RefreshData> refreshDataProvider,
      Provider<Context> contextProvider,
      Provider<AdFeedBackListenerImpl> listenerProvider) {
    this.refreshDataProvider = refreshDataProvider;
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public ActionHelperRelatedData get() {
    return provideInstance(refreshDataProvider, contextProvider, listenerProvider);
  }

  public static ActionHelperRelatedData_Factory create(
      Provider<RefreshData> refreshDataProvider,
      Provider<Context> contextProvider,
      Provider<AdFeedBackListenerImpl> listenerProvider) {
    return new ActionHelperRelatedData_Factory(refreshDataProvider, contextProvider, listenerProvider);
  }

  public static ActionHelperRelatedData provideInstance(
      Provider<RefreshData> refreshDataProvider,
      Provider<Context> contextProvider,
      Provider<AdFeedBackListenerImpl> listenerProvider) {
    // The constructor arguments come first, and the setter injection follows on the finished
    // instance, matching the @Inject constructor and method in ActionHelperRelatedData.
    ActionHelperRelatedData instance = newActionHelperRelatedData(refreshDataProvider.get(), contextProvider.get());
    ActionHelperRelatedData_MembersInjector.injectSetAdFeedBackListener(instance, listenerProvider.get());
    return instance;
  }

  public static ActionHelperRelatedData newActionHelperRelatedData(RefreshData refreshData,
      Context context) {
    return new ActionHelperRelatedData(refreshData, context);
  }
}
