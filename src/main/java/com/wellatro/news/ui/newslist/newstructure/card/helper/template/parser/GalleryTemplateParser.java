/*
 * Builds GalleryAction.Data from the action parameters (document id, ctype and a raw "data"
 * string) and from the Card (impression, log and page ids). Each part is filled only when its
 * source is non-null.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.GalleryAction;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;

import org.json.JSONObject;

public class GalleryTemplateParser implements IActionDataParser<GalleryAction.Data> {
    private JSONObject actionParams;
    private Card card;

    public GalleryTemplateParser(JSONObject actionParams, Card card) {
        this.actionParams = actionParams;
        this.card = card;
    }

    @Override
    public GalleryAction.Data parse() {
        GalleryAction.Data data = new GalleryAction.Data();

        if (actionParams != null) {
            data.docId = actionParams.optString("docid");
            data.cType = actionParams.optString("ctype");
            // "data" is read as a string. If the JSON holds an object or array there, optString
            // returns its JSON text rather than a parsed value.
            data.data = actionParams.optString("data");
        }

        if (card != null) {
            data.impId = card.impId;
            data.logMeta = card.log_meta;
            data.pageId = card.pageId;
        }
        return data;
    }
}
