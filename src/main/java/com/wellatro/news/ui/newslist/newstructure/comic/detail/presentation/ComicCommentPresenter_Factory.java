/*
 * Builds ComicCommentPresenter for Dagger. provideInstance calls the constructor with the refresh
 * presenter and album, then fills the two injected fields through
 * ComicCommentPresenter_MembersInjector. get pulls each of the four providers once per call and
 * builds a new presenter every time.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.MyCommentLoadMoreUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicCommentPresenter_Factory implements Factory<ComicCommentPresenter> {
  private final Provider<ComicCommentRefreshPresenter> refreshPresenterProvider;

  private final Provider<ComicAlbum> albumProvider;

  private final Provider<MyCommentLoadMoreUseCase> myCommentLoadMoreUseCaseProvider;

  private final Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider;

  public ComicCommentPresenter_Factory(
      Provider<ComicCommentRefreshPresenter> refreshPresenterProvider,
      Provider<ComicAlbum> albumProvider,
      Provider<MyCommentLoadMoreUseCase> myCommentLoadMoreUseCaseProvider,
      Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.albumProvider = albumProvider;
    this.myCommentLoadMoreUseCaseProvider = myCommentLoadMoreUseCaseProvider;
    this.comicReadingHistoryPresenterProvider = comicReadingHistoryPresenterProvider;
  }

  @Override
  public ComicCommentPresenter get() {
    // Every call builds a fresh presenter; this factory keeps no instance between calls.
    return provideInstance(
        refreshPresenterProvider,
        albumProvider,
        myCommentLoadMoreUseCaseProvider,
        comicReadingHistoryPresenterProvider);
  }

  public static ComicCommentPresenter_Factory create(
      Provider<ComicCommentRefreshPresenter> refreshPresenterProvider,
      Provider<ComicAlbum> albumProvider,
      Provider<MyCommentLoadMoreUseCase> myCommentLoadMoreUseCaseProvider,
      Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider) {
    return new ComicCommentPresenter_Factory(
        refreshPresenterProvider,
        albumProvider,
        myCommentLoadMoreUseCaseProvider,
        comicReadingHistoryPresenterProvider);
  }

  /**
   * Runs only the constructor, so myCommentLoadMoreUseCase and comicReadingHistoryPresenter stay
   * null unless the caller injects them afterwards.
   */
  public static ComicCommentPresenter newComicCommentPresenter(
      ComicCommentRefreshPresenter refreshPresenter, ComicAlbum album) {
    return new ComicCommentPresenter(refreshPresenter, album);
  }

  public static ComicCommentPresenter provideInstance(
      Provider<ComicCommentRefreshPresenter> refreshPresenterProvider,
      Provider<ComicAlbum> albumProvider,
      Provider<MyCommentLoadMoreUseCase> myCommentLoadMoreUseCaseProvider,
      Provider<ComicReadingHistoryPresenter> comicReadingHistoryPresenterProvider) {
    // Construction comes first because the injected fields can only be set on an existing object.
    // The constructor also registers with EventBus and hooks into the refresh presenter at this
    // point.
    ComicCommentPresenter instance =
        new ComicCommentPresenter(refreshPresenterProvider.get(), albumProvider.get());
    // The use case is set before the reading-history presenter. Nothing in the constructor depends
    // on either one.
    ComicCommentPresenter_MembersInjector.injectMyCommentLoadMoreUseCase(
        instance, myCommentLoadMoreUseCaseProvider.get());
    ComicCommentPresenter_MembersInjector.injectComicReadingHistoryPresenter(
        instance, comicReadingHistoryPresenterProvider.get());
    return instance;
  }
}
