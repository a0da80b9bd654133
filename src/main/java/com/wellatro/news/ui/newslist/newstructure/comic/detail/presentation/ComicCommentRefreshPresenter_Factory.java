/*
 * Builds ComicCommentRefreshPresenter for Dagger from providers of its three use cases. This
 * presenter has no field or method injection, so provideInstance only calls the constructor. get
 * reads each provider once per call and returns a new instance every time.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.AllCommentLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.CommentGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.CommentRefreshUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicCommentRefreshPresenter_Factory
    implements Factory<ComicCommentRefreshPresenter> {
  private final Provider<CommentRefreshUseCase> refreshUseCaseProvider;

  private final Provider<AllCommentLoadMoreUseCase> loadMoreUseCaseProvider;

  private final Provider<CommentGetListUseCase> getListUseCaseProvider;

  public ComicCommentRefreshPresenter_Factory(
      Provider<CommentRefreshUseCase> refreshUseCaseProvider,
      Provider<AllCommentLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<CommentGetListUseCase> getListUseCaseProvider) {
    this.refreshUseCaseProvider = refreshUseCaseProvider;
    this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    this.getListUseCaseProvider = getListUseCaseProvider;
  }

  @Override
  public ComicCommentRefreshPresenter get() {
    // Nothing is cached here, so a single shared presenter has to come from scoping outside this
    // factory.
    return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider, getListUseCaseProvider);
  }

  public static ComicCommentRefreshPresenter_Factory create(
      Provider<CommentRefreshUseCase> refreshUseCaseProvider,
      Provider<AllCommentLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<CommentGetListUseCase> getListUseCaseProvider) {
    return new ComicCommentRefreshPresenter_Factory(
        refreshUseCaseProvider, loadMoreUseCaseProvider, getListUseCaseProvider);
  }

  public static ComicCommentRefreshPresenter newComicCommentRefreshPresenter(
      CommentRefreshUseCase refreshUseCase,
      AllCommentLoadMoreUseCase loadMoreUseCase,
      CommentGetListUseCase getListUseCase) {
    return new ComicCommentRefreshPresenter(refreshUseCase, loadMoreUseCase, getListUseCase);
  }

  public static ComicCommentRefreshPresenter provideInstance(
      Provider<CommentRefreshUseCase> refreshUseCaseProvider,
      Provider<AllCommentLoadMoreUseCase> loadMoreUseCaseProvider,
      Provider<CommentGetListUseCase> getListUseCaseProvider) {
    // The providers are read in constructor order: refresh, then load more, then get list.
    return new ComicCommentRefreshPresenter(
        refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), getListUseCaseProvider.get());
  }
}
