/*
 * Attaches the injected MiguMovieAdapter to a MiguMovieRefreshListView by calling the view's
 * setRefreshAdapter. Both injectMembers and the static injectSetRefreshAdapter lead to that call.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MiguMovieRefreshListView_MembersInjector implements MembersInjector<MiguMovieRefreshListView> {
  private final Provider<MiguMovieAdapter> adapterProvider;

  public MiguMovieRefreshListView_MembersInjector(Provider<MiguMovieAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<MiguMovieRefreshListView> create(
      Provider<MiguMovieAdapter> adapterProvider) {
    return new MiguMovieRefreshListView_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(MiguMovieRefreshListView instance) {
    // The provider is read once per call, so repeated injection may attach a different adapter
    // instance.
    injectSetRefreshAdapter(instance, adapterProvider.get());
  }

  public static void injectSetRefreshAdapter(MiguMovieRefreshListView instance,
      MiguMovieAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
