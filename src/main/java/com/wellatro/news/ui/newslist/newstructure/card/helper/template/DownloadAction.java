/*
 * Starts a background download of a card's url through the shared YDDownloadManager. When install
 * is set, TemplateDownloadListener is told to install the file afterwards.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.yddownload.download.YDDownloadManager;

import unnamed.AsyncTaskHelper;
import unnamed.DownloadEntity;
import unnamed.DownloadTaskBuilder;

public class DownloadAction implements ITemplateAction<DownloadAction.Data> {
    private Context context;
    /**
     * Each action holds the singleton instance obtained from the manager's companion.
     */
    private YDDownloadManager manager = YDDownloadManager.Companion.getInstance();

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser == null) {
            return;
        }
        Data data = parser.parse();
        // url and install are copied into locals before the Runnable is created, so the background
        // work uses the values parsed now.
        String finalUrl = data.url;
        boolean install = data.install;
        AsyncTaskHelper.execute(new Runnable() {
            @Override
            public void run() {
                // The check runs on the background thread. An empty url, or one already
                // downloading, adds no task, so repeated taps do not queue duplicates.
                if (!TextUtils.isEmpty(finalUrl) && !manager.isDownloading(finalUrl)) {
                    DownloadEntity task = new DownloadTaskBuilder().url(finalUrl).build();
                    // The listener receives the stored context and the install flag; completion
                    // handling is left to it.
                    manager.addTask(task, new TemplateDownloadListener(context, install));
                }
            }
        });
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        this.context = context;
    }

    public static class Data implements IActionData {
        public String url;
        public boolean install;
    }
}
