/*
 * Builds MiguMovieRefreshListView for Dagger: the view is constructed with a Context, and then
 * injectSetRefreshAdapter attaches the adapter. Construction has to come first because the adapter
 * is attached through a method on the new instance.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguMovieRefreshListView_Factory implements Factory<MiguMovieRefreshListView> {
  private final Provider<Context> contextProvider;

  private final Provider<MiguMovieAdapter> adapterProvider;

  public MiguMovieRefreshListView_Factory(Provider<Context> contextProvider,
      Provider<MiguMovieAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public MiguMovieRefreshListView get() {
    return provideInstance(contextProvider, adapterProvider);
  }

  /**
   * Each call asks both providers for a value, so whether the adapter is shared depends on the
   * component's scoping.
   */
  public static MiguMovieRefreshListView provideInstance(Provider<Context> contextProvider,
      Provider<MiguMovieAdapter> adapterProvider) {
    MiguMovieRefreshListView instance = new MiguMovieRefreshListView(contextProvider.get());
    MiguMovieRefreshListView_MembersInjector.injectSetRefreshAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static MiguMovieRefreshListView_Factory create(Provider<Context> contextProvider,
      Provider<MiguMovieAdapter> adapterProvider) {
    return new MiguMovieRefreshListView_Factory(contextProvider, adapterProvider);
  }

  /**
   * Calls only the constructor, so the returned view has no adapter attached.
   */
  public static MiguMovieRefreshListView newMiguMovieRefreshListView(Context context) {
    return new MiguMovieRefreshListView(context);
  }
}
