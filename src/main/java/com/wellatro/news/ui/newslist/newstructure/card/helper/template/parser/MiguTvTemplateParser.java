package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.MiguTVAction;

import org.json.JSONObject;

/**
 * Builds MiguTVAction.Data from the action params: the "displayConfig" of the TV card to open,
 * as in a feed card's JSON. Null params leave it null.
 */
public class MiguTvTemplateParser implements IActionDataParser<MiguTVAction.Data> {
    private JSONObject actionParams;

    public MiguTvTemplateParser(JSONObject actionParams) {
        this.actionParams = actionParams;
    }

    @Override
    public MiguTVAction.Data parse() {
        MiguTVAction.Data data = new MiguTVAction.Data();
        if (actionParams != null) {
            data.displayConfig = actionParams.optJSONObject("displayConfig");
        }
        return data;
    }
}
