/*
 * Sets ComicCommentPresenter's two public injected fields from providers. injectMembers reads each
 * provider once and assigns the fields directly, and the static methods let
 * ComicCommentPresenter_Factory do the same assignments without an injector instance.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.MyCommentLoadMoreUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicCommentPresenter_MembersInjector
    implements MembersInjector<ComicCommentPresenter> {
  private final Provider<MyCommentLoadMoreUseCase> myCommentLoadMoreUseCaseProvider;

  private final Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider;

  public ComicCommentPresenter_MembersInjector(
      Provider<MyCommentLoadMoreUseCase> myCommentLoadMoreUseCaseProvider,
      Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider) {
    this.myCommentLoadMoreUseCaseProvider = myCommentLoadMoreUseCaseProvider;
    this.comicReadingHistoryPresenterProvider = comicReadingHistoryPresenterProvider;
  }

  public static MembersInjector<ComicCommentPresenter> create(
      Provider<MyCommentLoadMoreUseCase> myCommentLoadMoreUseCaseProvider,
      Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider) {
    return new ComicCommentPresenter_MembersInjector(
        myCommentLoadMoreUseCaseProvider, comicReadingHistoryPresenterProvider);
  }

  @Override
  public void injectMembers(ComicCommentPresenter instance) {
    // Each call asks the providers again, so a provider that is not scoped hands out new objects
    // on every injection.
    injectMyCommentLoadMoreUseCase(instance, myCommentLoadMoreUseCaseProvider.get());
    injectComicReadingHistoryPresenter(instance, comicReadingHistoryPresenterProvider.get());
  }

  public static void injectMyCommentLoadMoreUseCase(
      ComicCommentPresenter instance, MyCommentLoadMoreUseCase myCommentLoadMoreUseCase) {
    // Plain field writes with no checks, so null from a provider is stored as is.
    instance.myCommentLoadMoreUseCase = myCommentLoadMoreUseCase;
  }

  public static void injectComicReadingHistoryPresenter(
      ComicCommentPresenter instance, ComicReadingHistoryPresenter comicReadingHistoryPresenter) {
    instance.comicReadingHistoryPresenter = comicReadingHistoryPresenter;
  }
}
