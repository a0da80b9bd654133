/*
 * Creates XimaDetailShowsAdapter instances from a Context provider. Each get call constructs a new
 * adapter, and so registers a new set of listeners. The component wraps this factory in
 * DoubleCheck so that one component builds only one adapter. newXimaDetailShowsAdapter builds an
 * adapter directly from a Context.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaDetailShowsAdapter_Factory implements Factory<XimaDetailShowsAdapter> {
  private final Provider<Context> contextProvider;

  public XimaDetailShowsAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public XimaDetailShowsAdapter get() {
    return provideInstance(contextProvider);
  }

  public static XimaDetailShowsAdapter provideInstance(Provider<Context> contextProvider) {
    return new XimaDetailShowsAdapter(contextProvider.get());
  }

  public static XimaDetailShowsAdapter_Factory create(Provider<Context> contextProvider) {
    return new XimaDetailShowsAdapter_Factory(contextProvider);
  }

  /** Proxies {@link XimaDetailShowsAdapter#XimaDetailShowsAdapter(Context)}. */
  public static XimaDetailShowsAdapter newXimaDetailShowsAdapter(Context context) {
    return new XimaDetailShowsAdapter(context);
  }
}
