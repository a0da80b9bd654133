/*
 * Writes MiguMovieAdapter's public presenter field. injectMembers reads the provider once per
 * call, while the static injectPresenter takes a ready value and is the path the adapter factory
 * uses after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MiguMovieAdapter_MembersInjector implements MembersInjector<MiguMovieAdapter> {
  private final Provider<MiguBasePresenter> presenterProvider;

  public MiguMovieAdapter_MembersInjector(Provider<MiguBasePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MiguMovieAdapter> create(
      Provider<MiguBasePresenter> presenterProvider) {
    return new MiguMovieAdapter_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MiguMovieAdapter instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MiguMovieAdapter instance, MiguBasePresenter presenter) {
    instance.presenter = presenter;
  }
}
