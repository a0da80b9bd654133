package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;
import com.wellatro.news.ui.newslist.newstructure.common.inject.ActivityScope;

import dagger.Subcomponent;

/**
 * The comic album detail page; its catalog and comment tabs get their own components from it.
 */
@ActivityScope
@Subcomponent(modules = ComicDetailPageModule.class)
public interface ComicDetailPageComponent {

    void inject(ComicAlbumDetailActivity activity);

    ComicCatalogComponent plusComicCategoryComponent(ComicDetailDataModule module);

    ComicCommentComponent plusComicCommentFragment(ComicDetailDataModule module);
}
