/*
 * Acts on the chapter rows of one comic album by opening a chapter in the web reader and recording
 * a chapter as the reading position. The album and Context come in through the injected
 * constructor. The reading-history presenter is set later through setPresenter and must be in
 * place before any method that reads or writes history runs.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.helper;

import android.content.Context;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicReadingHistoryPresenter;

import javax.inject.Inject;

import unnamed.ClickUtil2;
import unnamed.EventTracker;
import unnamed.ReportEvent;

public class ComicChapterActionHelper implements IActionHelper<ComicChapter> {

    private ComicReadingHistoryPresenter presenter;

    private Context context;
    private ComicAlbum comicAlbum;
    private ActionHelperRelatedData relatedData;

    @Inject
    public ComicChapterActionHelper(Context context, ComicAlbum comicAlbum) {
        this.context = context;
        this.comicAlbum = comicAlbum;
    }

    /**
     * Reads orderNum from the presenter's current reading chapter, so the presenter must already
     * hold one.
     */
    public int getCurrentReadingChapterOrderNum() {
        return presenter.getCurrentReadingChapter().orderNum;
    }

    public boolean isRealHistory() {
        return presenter.isHasRealHistory();
    }

    public void launchChapter(ComicChapter castedAlbum) {
        if (ClickUtil2.isFastClick()) {
            return;
        }
        // Logs the tap with the chapter's docId and albumId before the reader opens. The reader
        // gets the injected album, not one looked up from the chapter.
        new ReportEvent.Builder(2502)
                .setAction(5028)
                .setDocId(castedAlbum.docId)
                .setChannel("comic")
                .setExtra("comic_id", castedAlbum.albumId)
                .report();
        EventTracker.report(context, "ComicCatalogListEnterReader");
        ComicWebReaderActivity.launchActivity(context, comicAlbum, castedAlbum);
    }

    public void setChapterAsHistory(ComicChapter castedAlbum) {
        // Stores the chapter first and then fires the update event, so listeners that react to the
        // event see the new chapter.
        presenter.setCurrentReadingChapterAndStore(castedAlbum);
        presenter.notifyCurrentReadingChapterUpdateEvent(true);
    }

    public void setPresenter(ComicReadingHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateRelatedData(ActionHelperRelatedData actionHelperRelatedData) {
        this.relatedData = actionHelperRelatedData;
    }
}
