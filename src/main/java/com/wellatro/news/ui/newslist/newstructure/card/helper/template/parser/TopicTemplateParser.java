/*
 * Builds a TopicAction.Data from a topic action's JSON parameters and its card. The JSON supplies
 * the doc id, content type, display type and url. The card supplies the impression id, log
 * metadata and page id. When a source is null, its fields are left at the Data defaults.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TopicAction;

import org.json.JSONObject;

public class TopicTemplateParser implements IActionDataParser<TopicAction.Data> {
    private JSONObject actionParams;
    private Card card;

    public TopicTemplateParser(JSONObject actionParams, Card card) {
        this.actionParams = actionParams;
        this.card = card;
    }

    @Override
    public TopicAction.Data parse() {
        TopicAction.Data data = new TopicAction.Data();
        if (actionParams != null) {
            data.docId = actionParams.optString("docid");
            data.cType = actionParams.optString("ctype");
            // optInt falls back to 0 when "dtype" is missing or cannot be read as a number, so 0
            // also stands for "absent".
            data.dType = actionParams.optInt("dtype");
            data.url = actionParams.optString("url");
        }
        if (card != null) {
            data.impId = card.impId;
            data.logMeta = card.log_meta;
            data.pageId = card.pageId;
        }
        return data;
    }
}
