/*
 * Opens a parsed url in HipuWebViewActivity, using the context stored by
 * updateRefreshDataAndContext. The parsed flag or the url itself decides between a fullscreen
 * launch and the default one.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class UrlAction implements ITemplateAction<UrlAction.Data> {
    private Context context;

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser == null) {
            return;
        }
        Data data = parser.parse();
        HipuWebViewActivity.Builder builder;
        // TextUtils.equals tolerates a null flag. The url is also searched, so
        // "x?a=1&fullscreenFlag=1" goes fullscreen even with no flag. data.url must not be null
        // because contains is called on it.
        if (TextUtils.equals("1", data.fullscreenFlag) || data.url.contains("fullscreenFlag=1")) {
            // The fullscreen branch sets its own source and an empty referer instead of calling
            // applyDefaults.
            builder = new HipuWebViewActivity.Builder(context)
                    .url(data.url)
                    .logMeta(data.logMeta)
                    .impId(data.impId)
                    .card(data.card)
                    .setSource("excitation")
                    .setFullscreen(true)
                    .setReferer("");
        } else {
            builder = new HipuWebViewActivity.Builder(context)
                    .url(data.url)
                    .logMeta(data.logMeta)
                    .impId(data.impId)
                    .card(data.card)
                    .applyDefaults();
        }
        HipuWebViewActivity.launch(builder);
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        this.context = context;
    }

    public static class Data implements IActionData {
        public String url;
        public String logMeta;
        public String fullscreenFlag;
        public String impId;
        public Card card;
    }
}
