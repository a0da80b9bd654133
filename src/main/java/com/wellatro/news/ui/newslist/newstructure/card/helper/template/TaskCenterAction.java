/*
 * Opens a web page in HipuWebViewActivity from a parsed payload, using the context stored by
 * updateRefreshDataAndContext.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class TaskCenterAction implements ITemplateAction<TaskCenterAction.Data> {
    private Context context;

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser==null) return;

        Data data = parser.parse();
        // The builder carries url, logMeta and impId from the payload. Its context must be set
        // beforehand, because processAction checks only the parser for null.
        HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(context)
                .url(data.url)
                .logMeta(data.logMeta)
                .impId(data.impId)
                .build());
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        this.context = context;
    }

    public static class Data implements IActionData{

          public String url;
          public String logMeta;
          public String impId;
    }
}
