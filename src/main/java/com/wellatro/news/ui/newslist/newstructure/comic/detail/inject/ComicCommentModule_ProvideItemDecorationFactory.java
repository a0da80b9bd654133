/*
 * Supplies the comment item decoration by calling ComicCommentModule.provideItemDecoration through
 * provideInstance and proxyProvideItemDecoration. A null result is rejected. It holds no
 * providers, since the module method takes no arguments.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentItemDecoration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComicCommentModule_ProvideItemDecorationFactory implements Factory<ComicCommentItemDecoration> {
  private final ComicCommentModule module;

  public ComicCommentModule_ProvideItemDecorationFactory(ComicCommentModule module) {
    this.module = module;
  }

  @Override
  public ComicCommentItemDecoration get() {
    // Each call calls the module again, so the drawables are looked up again every time.
    return provideInstance(module);
  }

  public static ComicCommentModule_ProvideItemDecorationFactory create(ComicCommentModule module) {
    return new ComicCommentModule_ProvideItemDecorationFactory(module);
  }

  public static ComicCommentItemDecoration provideInstance(ComicCommentModule module) {
    return proxyProvideItemDecoration(module);
  }

  public static ComicCommentItemDecoration proxyProvideItemDecoration(ComicCommentModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideItemDecoration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
