/*
 * Copies the "docid" value of a novel action's JSON parameters into NovelAction.Data, returning a
 * new object on every call. When the parameters are null, docId stays at its default.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.NovelAction;

import org.json.JSONObject;

public class NovelTemplateParser implements IActionDataParser<NovelAction.Data> {
    private JSONObject actionParams;

    public NovelTemplateParser(JSONObject actionParams) {
        this.actionParams = actionParams;
    }

    @Override
    public NovelAction.Data parse() {
        NovelAction.Data data = new NovelAction.Data();

        if (actionParams != null) {
            data.docId = actionParams.optString("docid");
        }
        return data;
    }
}
