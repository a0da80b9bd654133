/*
 * Queues every chapter currently in the chapter list adapter for batch download. Each chapter gets
 * one call with the cartoon id, book name, chapter id and name, typed as a cartoon chapter.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.core.download.logic.BatchDownloaderManager;

/** The download button of the chapter list queues every chapter of the cartoon for download. */
public class DownloadIconClickListener implements View.OnClickListener {
    private final ActivityCartoonChapters activity;

    public DownloadIconClickListener(ActivityCartoonChapters activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < activity.chapterAdapter.getCount(); i++) {
            CartoonChapter chapter = (CartoonChapter) activity.chapterAdapter.getItem(i);
            // The network check is left to startDownloadWithCheckNetwork; the id string is parsed
            // once per chapter.
            BatchDownloaderManager.instance().startDownloadWithCheckNetwork(Integer.parseInt(activity.cartoonId), activity.bookName,
                    chapter.chapterId, chapter.chapterName, CartoonChapter.TYPE_CARTOON);
        }
    }
}
