/*
 * Sets the catalog presenter on an existing comic detail-and-comment adapter by calling its
 * setPresenter method. It does this either through injectMembers with a held provider, or through
 * the static injectSetPresenter with a value given directly.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicDetailAndCommentAdapter_MembersInjector implements MembersInjector<ComicDetailAndCommentAdapter> {
  private final Provider<ComicCatalogPresenter> presenterProvider;

  public ComicDetailAndCommentAdapter_MembersInjector(
      Provider<ComicCatalogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ComicDetailAndCommentAdapter> create(
      Provider<ComicCatalogPresenter> presenterProvider) {
    return new ComicDetailAndCommentAdapter_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ComicDetailAndCommentAdapter instance) {
    // Fetches from the provider on every call, so injecting two adapters asks the provider twice.
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(ComicDetailAndCommentAdapter instance,
      ComicCatalogPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
