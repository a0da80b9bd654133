/*
 * Builds DefaultAction.Data for a document action. Its URL is assembled from one of two base URLs,
 * chosen by a global ChannelState switch, plus the document id and the "number" parameter. The
 * Card itself is stored along with its impression and log ids.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.DefaultAction;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;

import org.json.JSONObject;

import unnamed.ChannelState;

public class DefaultTemplateParser implements IActionDataParser<DefaultAction.Data> {
    private JSONObject actionParams;
    private Card card;

    public DefaultTemplateParser(JSONObject actionParams, Card card) {
        this.actionParams = actionParams;
        this.card = card;
    }

    @Override
    public DefaultAction.Data parse() {
        DefaultAction.Data data = new DefaultAction.Data();

        if (actionParams != null) {
            data.docId = actionParams.optString("docid");
            data.requestParams = actionParams.optString("number");
            // BaseUrl_A1 is the default, and the ChannelState singleton switches it to BaseUrl_A3.
            // The switch is read again on each parse.
            String url = DefaultAction.BaseUrl_A1;
            if (ChannelState.getInstance().useBaseUrlA3()) {
                url = DefaultAction.BaseUrl_A3;
            }
            // Example: docId "x1" and number "7" give base + "x1&number=7&action_src=3". If both
            // keys are missing, the result is base + "&number=&action_src=3".
            data.url = url + data.docId + "&number=" + data.requestParams + "&action_src=3";
        }

        if (card != null) {
            data.impId = card.impId;
            data.logMeta = card.log_meta;
            data.mCard = card;
        }
        return data;
    }
}
