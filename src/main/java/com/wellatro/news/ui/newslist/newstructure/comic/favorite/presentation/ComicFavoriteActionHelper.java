package com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.comic.helper.BaseComicManageActionHelper;
import com.wellatro.news.ui.newslist.newstructure.comic.manager.IComicManagePresenter;

/**
 * Gives one favorite row access to the favorites page's edit mode and selection, and opens the album.
 */
public class ComicFavoriteActionHelper extends BaseComicManageActionHelper<ComicFavoriteWithHistoryBean> {

    public ComicFavoriteActionHelper(IComicManagePresenter<ComicFavoriteWithHistoryBean> presenter) {
        super(presenter);
    }
}
