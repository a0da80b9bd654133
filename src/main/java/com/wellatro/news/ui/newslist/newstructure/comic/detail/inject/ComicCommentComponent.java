/*
 * Dagger subcomponent whose graph joins the album from ComicDetailDataModule with
 * ComicCommentModule; inject fills a ComicCommentFragment's fields from it.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

/**
 * The comment tab of a comic album page.
 */
@RefreshScope
@Subcomponent(modules = {ComicDetailDataModule.class, ComicCommentModule.class})
public interface ComicCommentComponent {

    void inject(ComicCommentFragment fragment);
}
