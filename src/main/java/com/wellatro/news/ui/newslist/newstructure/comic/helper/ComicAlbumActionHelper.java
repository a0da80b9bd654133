/*
 * Handles taps on comic album cards by opening the album page through ComicRouter, and reads extra
 * context from whichever list adapter the card sits in. That adapter comes from the
 * ActionHelperRelatedData passed to updateRelatedData, which must run before getClassifyData or
 * getRankTitle because the field starts out null. Each launch method first drops fast repeat
 * clicks, and the launch methods differ only in the catalog flag and section index they pass.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.helper;

import android.content.Context;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;
import com.wellatro.news.ui.newslist.newstructure.comic.ComicRouter;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardAdapter;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicAlbumFilterBean;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyAdapter;
import com.wellatro.thor.presentation.IRefreshAdapter;

import unnamed.ClickUtil2;

public class ComicAlbumActionHelper implements IActionHelper<ComicAlbum> {

    private Context context;
    private ActionHelperRelatedData actionHelperRelatedData;

    public ComicAlbumActionHelper(Context context) {
        this.context = context;
    }

    public static ComicAlbumActionHelper createFrom(Context context) {
        return new ComicAlbumActionHelper(context);
    }

    /**
     * Filter settings exist only on the classify list, so any other adapter gives null and callers
     * must check for it.
     */
    public ComicAlbumFilterBean getClassifyData() {
        IRefreshAdapter adapter = actionHelperRelatedData.adapter;
        if (adapter instanceof ComicClassifyAdapter) {
            return ((ComicClassifyAdapter) adapter).getComicAlbumFilterBean();
        } else {
            return null;
        }
    }

    /**
     * Returns an empty string rather than null when the card is not on a rank board, so the result
     * can be shown without a null check.
     */
    public String getRankTitle() {
        IRefreshAdapter adapter = actionHelperRelatedData.adapter;
        if (adapter instanceof ComicBoardAdapter) {
            return ((ComicBoardAdapter) adapter).getRankPageTitle();
        } else {
            return "";
        }
    }

    public void launchAlbumCatalog(ComicAlbum album, int pos, boolean isFromPreFetch) {
        if (ClickUtil2.isFastClick()) {
            return;
        }
        // Opens with the catalog flag set to true and section index 0.
        int sectionIndex = 0;
        ComicRouter.toDetail(context, album, true, pos, sectionIndex, true, isFromPreFetch);
    }

    public void launchAlbumDetail(ComicAlbum album, int pos, boolean isFromPreFetch) {
        if (ClickUtil2.isFastClick()) {
            return;
        }
        // Passes catalog flag false and section index -1, while the overload below lets the caller
        // choose the section.
        boolean catalog = false;
        int sectionIndex = -1;
        ComicRouter.toDetail(context, album, catalog, pos, sectionIndex, true, isFromPreFetch);
    }

    public void launchAlbumDetail(ComicAlbum album, int pos, int sectionIndex, boolean isFromPreFetch) {
        if (ClickUtil2.isFastClick()) {
            return;
        }
        ComicRouter.toDetail(context, album, false, pos, sectionIndex, true, isFromPreFetch);
    }

    /**
     * Each call replaces the stored data, so the adapter read above is always the one most
     * recently given.
     */
    @Override
    public void updateRelatedData(ActionHelperRelatedData actionHelperRelatedData) {
        this.actionHelperRelatedData = actionHelperRelatedData;
    }
}
