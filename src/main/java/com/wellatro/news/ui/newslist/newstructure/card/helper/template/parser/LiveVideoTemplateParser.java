/*
 * Builds LiveVideoAction.Data from the document id in the action parameters plus the impression,
 * log and page ids taken from the Card. Either source may be null, in which case its fields stay
 * at Data's defaults.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.LiveVideoAction;

import org.json.JSONObject;

public class LiveVideoTemplateParser implements IActionDataParser<LiveVideoAction.Data> {
    private JSONObject actionParams;
    private Card card;

    public LiveVideoTemplateParser(JSONObject actionParams, Card card) {
        this.actionParams = actionParams;
        this.card = card;
    }

    @Override
    public LiveVideoAction.Data parse() {
        LiveVideoAction.Data data = new LiveVideoAction.Data();

        if (actionParams != null) {
            // The key is lowercase "docid"; if it is absent, docId becomes "".
            data.docId = actionParams.optString("docid");
        }

        if (card != null) {
            data.impId = card.impId;
            data.logMeta = card.log_meta;
            data.pageId = card.pageId;
        }
        return data;
    }
}
