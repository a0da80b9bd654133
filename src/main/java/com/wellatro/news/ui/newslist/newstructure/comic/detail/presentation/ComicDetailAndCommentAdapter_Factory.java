/*
 * Builds comic detail-and-comment adapters for dependency injection. It holds providers for a
 * context, a chapter action helper and a catalog presenter. Each get() call pulls one value from
 * each provider and constructs a new adapter from the first two. It then hands the presenter to
 * the members injector, so the presenter is set only after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.helper.ComicChapterActionHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicDetailAndCommentAdapter_Factory implements Factory<ComicDetailAndCommentAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<ComicChapterActionHelper> actionHelperProvider;

  private final Provider<ComicCatalogPresenter> presenterProvider;

  public ComicDetailAndCommentAdapter_Factory(Provider<Context> contextProvider,
      Provider<ComicChapterActionHelper> actionHelperProvider,
      Provider<ComicCatalogPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.actionHelperProvider = actionHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ComicDetailAndCommentAdapter get() {
    // Delegates to provideInstance, so each call yields a fresh adapter; the factory itself keeps
    // no instance.
    return provideInstance(contextProvider, actionHelperProvider, presenterProvider);
  }

  public static ComicDetailAndCommentAdapter_Factory create(
      Provider<Context> contextProvider,
      Provider<ComicChapterActionHelper> actionHelperProvider,
      Provider<ComicCatalogPresenter> presenterProvider) {
    return new ComicDetailAndCommentAdapter_Factory(contextProvider, actionHelperProvider, presenterProvider);
  }

  /**
   * Constructs an adapter from direct values without injecting a presenter, unlike
   * provideInstance.
   */
  public static ComicDetailAndCommentAdapter newComicDetailAndCommentAdapter(Context context,
      ComicChapterActionHelper actionHelper) {
    return new ComicDetailAndCommentAdapter(context, actionHelper);
  }

  public static ComicDetailAndCommentAdapter provideInstance(Provider<Context> contextProvider,
      Provider<ComicChapterActionHelper> actionHelperProvider,
      Provider<ComicCatalogPresenter> presenterProvider) {
    ComicDetailAndCommentAdapter instance = new ComicDetailAndCommentAdapter(contextProvider.get(), actionHelperProvider.get());
    // The presenter arrives through setPresenter rather than the constructor, so this call has to
    // come after the new and before the instance is returned.
    ComicDetailAndCommentAdapter_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    return instance;
  }
}
