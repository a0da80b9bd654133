package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

/**
 * The catalog (chapter list) tab of a comic album page.
 */
@RefreshScope
@Subcomponent(modules = {ComicDetailDataModule.class, ComicCatalogModule.class})
public interface ComicCatalogComponent {

    void inject(ComicCatalogFragment fragment);
}
