/*
 * Sets the activity's public presenter field directly, with no null check; the private constructor
 * leaves only the static method.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board;

import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardListPresenter;

/**
 * Fills the injected field of a ComicBoardActivity.
 */
public final class ComicBoardActivity_MembersInjector {

  private ComicBoardActivity_MembersInjector() {
  }

  public static void injectPresenter(ComicBoardActivity instance, ComicBoardListPresenter presenter) {
    instance.presenter = presenter;
  }
}
