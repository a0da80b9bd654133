/*
 * Builds MiguMovieAdapter for Dagger in two steps: the constructor receives the Context, then the
 * presenter field is set through MiguMovieAdapter_MembersInjector. The adapter must exist before
 * its presenter can be injected.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiguMovieAdapter_Factory implements Factory<MiguMovieAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<MiguBasePresenter> presenterProvider;

  public MiguMovieAdapter_Factory(Provider<Context> contextProvider,
      Provider<MiguBasePresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MiguMovieAdapter get() {
    return provideInstance(contextProvider, presenterProvider);
  }

  /**
   * Each call asks both providers for a value, so any sharing of the presenter depends on how the
   * component scopes that provider.
   */
  public static MiguMovieAdapter provideInstance(Provider<Context> contextProvider,
      Provider<MiguBasePresenter> presenterProvider) {
    MiguMovieAdapter instance = new MiguMovieAdapter(contextProvider.get());
    MiguMovieAdapter_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static MiguMovieAdapter_Factory create(Provider<Context> contextProvider,
      Provider<MiguBasePresenter> presenterProvider) {
    return new MiguMovieAdapter_Factory(contextProvider, presenterProvider);
  }

  /**
   * Calls only the constructor, so the returned adapter's presenter stays null until something
   * injects it.
   */
  public static MiguMovieAdapter newMiguMovieAdapter(Context context) {
    return new MiguMovieAdapter(context);
  }
}
