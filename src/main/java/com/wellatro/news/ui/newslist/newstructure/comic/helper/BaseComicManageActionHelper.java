/*
 * Thin wrapper that lets comic management views ask a shared IComicManagePresenter about edit mode
 * and item selection, report selection changes, and make a guarded jump to an album's detail page.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.helper;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.ComicRouter;
import com.wellatro.news.ui.newslist.newstructure.comic.manager.IComicManagePresenter;

import unnamed.ClickUtil2;

public class BaseComicManageActionHelper<T> {

    private IComicManagePresenter<T> presenter;

    public BaseComicManageActionHelper(IComicManagePresenter<T> presenter) {
        this.presenter = presenter;
    }

    public void changeSelectedStatus(T item, boolean selected) {
        presenter.updateSelectedList(item, selected);
    }

    public boolean isInEditMode() {
        return presenter.isInEditMode();
    }

    public boolean isInSelection(T item) {
        return presenter.isItemSelected(item);
    }

    public void launchToAlbumDetailPage(Context context, String albumId, String docId, int fromType) {
        // A rapid repeat tap, as judged by ClickUtil2.isFastClick(), returns early so only one
        // detail page is opened.
        if (ClickUtil2.isFastClick()) {
            return;
        }
        ComicRouter.toDetail(context, albumId, docId, true, fromType, false);
    }

}
