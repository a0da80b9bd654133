/*
 * Creates ComicCatalogAdapter instances for Dagger in two steps. First the constructor receives a
 * Context and a ComicChapterActionHelper. Then the presenter is set through
 * ComicCatalogAdapter_MembersInjector.injectSetPresenter. That order matters because setPresenter
 * forwards the presenter to the action helper, which has to be stored in the adapter already.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.helper.ComicChapterActionHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicCatalogAdapter_Factory implements Factory<ComicCatalogAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<ComicChapterActionHelper> actionHelperProvider;

  private final Provider<ComicReadingHistoryPresenter> presenterProvider;

  public ComicCatalogAdapter_Factory(
      Provider<Context> contextProvider,
      Provider<ComicChapterActionHelper> actionHelperProvider,
      Provider<ComicReadingHistoryPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.actionHelperProvider = actionHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ComicCatalogAdapter get() {
    // Each get() returns a new adapter whose dependencies are resolved again from the providers.
    return provideInstance(contextProvider, actionHelperProvider, presenterProvider);
  }

  public static ComicCatalogAdapter provideInstance(
      Provider<Context> contextProvider,
      Provider<ComicChapterActionHelper> actionHelperProvider,
      Provider<ComicReadingHistoryPresenter> presenterProvider) {
    // Construction comes first so actionHelper is in place when setPresenter calls
    // actionHelper.setPresenter. A null helper from its provider would make that call throw.
    ComicCatalogAdapter instance =
        newComicCatalogAdapter(contextProvider.get(), actionHelperProvider.get());
    ComicCatalogAdapter_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static ComicCatalogAdapter_Factory create(
      Provider<Context> contextProvider,
      Provider<ComicChapterActionHelper> actionHelperProvider,
      Provider<ComicReadingHistoryPresenter> presenterProvider) {
    return new ComicCatalogAdapter_Factory(contextProvider, actionHelperProvider, presenterProvider);
  }

  public static ComicCatalogAdapter newComicCatalogAdapter(
      Context context, ComicChapterActionHelper actionHelper) {
    return new ComicCatalogAdapter(context, actionHelper);
  }
}
