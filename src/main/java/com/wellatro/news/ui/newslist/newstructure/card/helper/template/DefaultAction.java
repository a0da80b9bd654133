/*
 * Opens a card's url in HipuWebViewActivity. The builder gets the stored context, the card and its
 * logging fields, mode 3 and content type "image". The context must be set through
 * updateRefreshDataAndContext before processAction runs.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class DefaultAction implements ITemplateAction<DefaultAction.Data> {
    private Context context;
    /**
     * Both base urls end in "docid=", so a doc id is meant to be appended directly to the end.
     */
    public static String BaseUrl_A3 = "http://clay.portal.example:7066/app/hot-ranking?docid=";
    public static String BaseUrl_A1 = "https://atlas.portal.example/app/hot-ranking?docid=";

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser == null) {
            return;
        }
        Data data = parser.parse();
        // Only url, mCard, logMeta and impId from Data reach the builder.
        HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(context)
                .card(data.mCard)
                .url(data.url)
                .mode(3)
                .contentType("image")
                .logMeta(data.logMeta)
                .impId(data.impId)
                .build());
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        this.context = context;
    }

    public static class Data implements IActionData {

        public String url;
        public String requestParams;
        public String docId;
        public Card mCard;
        public String logMeta;
        public String impId;
    }
}
