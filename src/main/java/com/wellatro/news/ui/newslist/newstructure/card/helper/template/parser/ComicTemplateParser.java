/*
 * Builds ComicAction.Data from two sources: the action's JSON supplies the document id and catalog
 * flag, and the Card supplies the impression, log and page ids. Each source is checked for null on
 * its own, so either part may stay unset.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.ComicAction;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;

import org.json.JSONObject;

public class ComicTemplateParser implements IActionDataParser<ComicAction.Data> {
    private JSONObject actionParams;
    private Card card;

    public ComicTemplateParser(JSONObject actionParams, Card card) {
        this.actionParams = actionParams;
        this.card = card;
    }

    @Override
    public ComicAction.Data parse() {
        ComicAction.Data data = new ComicAction.Data();

        if (actionParams != null) {
            // The key here is lowercase "docid"; a missing key yields "".
            data.docId = actionParams.optString("docid");
            data.isDefaultSetToCatalog = actionParams.optBoolean("isDefaultSetToCatalog", false);
        }

        if (card != null) {
            data.impId = card.impId;
            data.logMeta = card.log_meta;
            data.pageId = card.pageId;
        }
        return data;
    }
}
