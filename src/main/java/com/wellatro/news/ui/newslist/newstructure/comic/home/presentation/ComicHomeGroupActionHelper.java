/*
 * Handles clicks on comic list-album cards. It looks up the album at a given index and opens its
 * detail page through ComicRouter, skipping clicks that come too fast. It also supplies the rank
 * page title from the adapter handed in through updateRelatedData, so that call must happen before
 * getRankTitle.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home.presentation;

import android.content.Context;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicComplexListAlbum;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;
import com.wellatro.news.ui.newslist.newstructure.comic.ComicRouter;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardAdapter;
import com.wellatro.thor.presentation.IRefreshAdapter;

import unnamed.ClickUtil2;

public class ComicHomeGroupActionHelper implements IActionHelper<ComicComplexListAlbum> {
    private ActionHelperRelatedData relatedData;
    private Context context;

    private ComicHomeGroupActionHelper(Context context) {
        this.context = context;
    }

    public static ComicHomeGroupActionHelper createFrom(Context context) {
        return new ComicHomeGroupActionHelper(context);
    }

    /**
     * Returns null when the card or its contentList is null, or when the index is not below
     * card.size(). For example, with size 3, index 3 gives null. The index must be non-negative,
     * because only the upper bound is checked.
     */
    public ComicAlbum getAlbumAt(ComicComplexListAlbum card, int index) {
        if (card != null && card.contentList != null && card.size() > index) {
            return card.contentList.get(index);
        }
        return null;
    }

    public String getRankTitle() {
        // updateRelatedData must have been called first, because relatedData is read without a
        // null check.
        IRefreshAdapter iRefreshAdapter = relatedData.adapter;
        if (iRefreshAdapter instanceof ComicBoardAdapter) {
            return ((ComicBoardAdapter) iRefreshAdapter).getRankPageTitle();
        }
        // An empty string is returned whenever the adapter is not a ComicBoardAdapter.
        return "";
    }

    public void launchDetailAt(final ComicComplexListAlbum comicCard, final int index) {
        // A click that ClickUtil2 judges too fast returns early, without any lookup or navigation.
        if (ClickUtil2.isFastClick()) {
            return;
        }
        ComicAlbum comicAlbum = getAlbumAt(comicCard, index);
        // An index out of range produces a null album, and in that case nothing is launched.
        if (comicAlbum != null) {
            ComicRouter.toDetail(context, comicAlbum, index, false);
        }
    }

    @Override
    public void updateRelatedData(ActionHelperRelatedData relatedData) {
        this.relatedData = relatedData;
    }
}
