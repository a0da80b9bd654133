/*
 * Turns a url action's JSON parameters and card into a UrlAction.Data. The url and the
 * fullscreenFlag string come from the JSON. The impression id, log metadata and the card object
 * itself come from the card. Each source is skipped when null.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.UrlAction;

import org.json.JSONObject;

public class UrlTemplateParser implements IActionDataParser<UrlAction.Data> {
    private JSONObject actionParams;
    private Card card;

    public UrlTemplateParser(JSONObject actionParams, Card card) {
        this.actionParams = actionParams;
        this.card = card;
    }

    @Override
    public UrlAction.Data parse() {
        UrlAction.Data data = new UrlAction.Data();
        if (actionParams != null) {
            data.url = actionParams.optString("url");
            // The flag is read as a string, so a missing key gives "" rather than false.
            data.fullscreenFlag = actionParams.optString("fullscreenFlag");
        }
        if (card != null) {
            data.impId = card.impId;
            data.logMeta = card.log_meta;
            // Stores the card reference itself, so later changes to that card are visible through
            // data.card.
            data.card = card;
        }
        return data;
    }
}
