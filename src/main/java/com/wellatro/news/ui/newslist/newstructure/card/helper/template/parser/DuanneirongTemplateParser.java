/*
 * Builds DuanneirongAction.Data from two sources. The action parameters give the document id,
 * ctype and two integer type codes, and the Card gives the impression, log and page ids. The
 * sources are null-checked separately, so a missing Card still yields the parsed parameters, and
 * missing parameters still yield the Card ids.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.DuanneirongAction;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;

import org.json.JSONObject;

public class DuanneirongTemplateParser implements IActionDataParser<DuanneirongAction.Data> {
    private JSONObject actionParams;
    private Card card;

    public DuanneirongTemplateParser(JSONObject actionParams, Card card) {
        this.actionParams = actionParams;
        this.card = card;
    }

    @Override
    public DuanneirongAction.Data parse() {
        DuanneirongAction.Data data = new DuanneirongAction.Data();

        if (actionParams != null) {
            data.docId = actionParams.optString("docid");
            data.cType = actionParams.optString("ctype");
            // optInt gives 0 for a missing key or a non-numeric value, and it coerces numeric
            // strings, so "3" reads as 3.
            data.mType = actionParams.optInt("mtype");
            data.dType = actionParams.optInt("dtype");
        }

        if (card != null) {
            data.impId = card.impId;
            data.logMeta = card.log_meta;
            data.pageId = card.pageId;
        }
        return data;
    }
}
