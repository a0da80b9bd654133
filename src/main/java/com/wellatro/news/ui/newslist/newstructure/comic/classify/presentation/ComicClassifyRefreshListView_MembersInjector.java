/*
 * Performs setter injection of the refresh adapter into an existing ComicClassifyRefreshListView.
 * It works either through injectMembers, which pulls the adapter from the provider, or through the
 * static injectSetRefreshAdapter, which the view's factory calls right after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicClassifyRefreshListView_MembersInjector implements MembersInjector<ComicClassifyRefreshListView> {
  private final Provider<ComicClassifyAdapter> adapterProvider;

  public ComicClassifyRefreshListView_MembersInjector(Provider<ComicClassifyAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ComicClassifyRefreshListView> create(Provider<ComicClassifyAdapter> adapterProvider) {
    return new ComicClassifyRefreshListView_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(ComicClassifyRefreshListView instance) {
    // Each call asks the provider again, so injecting twice may pass a different adapter instance
    // each time.
    injectSetRefreshAdapter(instance, adapterProvider.get());
  }

  public static void injectSetRefreshAdapter(ComicClassifyRefreshListView instance,
      ComicClassifyAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
