/*
 * Builds ComicAction.Data for a comic deep link. The document id comes from the caller rather than
 * from the JSON, and only the catalog flag is read from the parameters.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.ui.newslist.newstructure.card.helper.template.ComicAction;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;

import org.json.JSONObject;

public class ComicDeeplinkParser implements IActionDataParser<ComicAction.Data> {
    private JSONObject actionParams;
    private String docId;

    public ComicDeeplinkParser(String docId, JSONObject actionParams) {
        this.actionParams = actionParams;
        this.docId = docId;
    }

    @Override
    public ComicAction.Data parse() {
        ComicAction.Data data = new ComicAction.Data();

        if (actionParams != null) {
            // The constructor's docId is copied only inside this null check, so with null
            // parameters the returned Data carries no document id even if one was passed.
            data.docId = docId;
            data.isDefaultSetToCatalog = actionParams.optBoolean("isDefaultSetToCatalog", false);
        }

        return data;
    }
}
