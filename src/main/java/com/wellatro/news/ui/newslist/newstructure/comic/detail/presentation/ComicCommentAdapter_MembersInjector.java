/*
 * Assigns the adapter's public presenter field after construction, drawing one value from the
 * provider on each injectMembers call.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicCommentAdapter_MembersInjector
    implements MembersInjector<ComicCommentAdapter> {
  private final Provider<ComicCommentPresenter> presenterProvider;

  public ComicCommentAdapter_MembersInjector(
      Provider<ComicCommentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ComicCommentAdapter instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<ComicCommentAdapter> create(
      Provider<ComicCommentPresenter> presenterProvider) {
    return new ComicCommentAdapter_MembersInjector(presenterProvider);
  }

  /**
   * A plain field write, so the factory can pass a presenter it has already obtained.
   */
  public static void injectPresenter(ComicCommentAdapter instance,
      ComicCommentPresenter presenter) {
    instance.presenter = presenter;
  }
}
