/*
 * Adapts the page presenter to what each reading-history row needs. A row asks it whether edit
 * mode is on and whether its item is selected, and reports check changes back to the presenter. It
 * also opens an album's detail page through ComicRouter using the stored context.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.ComicRouter;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.news.ui.newslist.newstructure.comic.manager.IComicManagePresenter;

public class ComicReadingHistoryActionHelper {
    private Context context;
    private IComicManagePresenter<ComicReadingHistory> presenter;

    public ComicReadingHistoryActionHelper(Context context, IComicManagePresenter<ComicReadingHistory> presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public void changeSelectedStatus(ComicReadingHistory data, boolean checked) {
        presenter.updateSelectedList(data, checked);
    }

    public boolean isInEditMode() {
        return presenter.isInEditMode();
    }

    public boolean isInSelection(ComicReadingHistory data) {
        return presenter.isItemSelected(data);
    }

    /**
     * Passes the album id, source and chapter through unchanged; the two boolean flags are fixed
     * here, so every row opens the detail page the same way.
     */
    public void launchToAlbumDetailPage(String albumId, String source, int currentChapter) {
        ComicRouter.toDetail(context, albumId, source,  true, currentChapter, false);
    }
}
