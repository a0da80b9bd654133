/*
 * Handles actions on a single comic album card: opening the latest chapter in the web reader,
 * passing the album's fromAction to SchemeUtil, and sending click reports. Instances come only
 * from createFrom. The reading-history presenter is injected afterwards through its setter and
 * must be set before launchChapter runs.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.helper;

import android.content.Context;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicReadingHistoryPresenter;
import com.wellatro.news.util.SchemeUtil;

import unnamed.ClickUtil2;
import unnamed.EventTracker;
import unnamed.ReportEvent;

public class ComicSingleCardActionHelper implements IActionHelper<ComicAlbum> {

    private Context context;
    private ComicReadingHistoryPresenter comicReadingHistoryPresenter;

    private ComicSingleCardActionHelper(Context context) {
        this.context = context;
    }

    public static ComicSingleCardActionHelper createFrom(Context context) {
        return new ComicSingleCardActionHelper(context);
    }

    public void launchChapter(ComicChapter chapter, ComicAlbum album) {
        if (ClickUtil2.isFastClick()) {
            return;
        }
        // The chapter is stored as history and the update event is sent before the reader opens,
        // so the saved position changes before the reader starts.
        comicReadingHistoryPresenter.setCurrentReadingChapterAndStore(chapter);
        comicReadingHistoryPresenter.notifyCurrentReadingChapterUpdateEvent(true);

        ComicWebReaderActivity.launchActivity(context, album, chapter);
        EventTracker.report(context, "ComicDetailPageLatestChapterEnterReader");
    }

    public void launchComicApp(ComicAlbum comicAlbum) {
        // Unlike launchChapter, this method makes no fast-click check.
        SchemeUtil.o(context, comicAlbum.fromAction);
    }

    public void reportClickCard(ComicAlbum comicAlbum) {
        new ReportEvent.Builder(2502)
                .setAction(5027)
                .setDocId(comicAlbum.docid)
                .setChannel("comic")
                .setExtra("comic_id", comicAlbum.albumId)
                .report();
    }

    public void reportClickWidget(ComicAlbum comicAlbum) {
        // Uses a different builder code from reportClickCard and sends only the action and docid,
        // without channel or comic_id.
        new ReportEvent.Builder(801)
                .setAction(5027)
                .setDocId(comicAlbum.docid)
                .report();
    }

    public void setComicReadingHistoryPresenter(ComicReadingHistoryPresenter comicReadingHistoryPresenter) {
        this.comicReadingHistoryPresenter = comicReadingHistoryPresenter;
    }

    /**
     * This helper does not need related card data and ignores it.
     */
    @Override
    public void updateRelatedData(ActionHelperRelatedData actionHelperRelatedData) {

    }
}
