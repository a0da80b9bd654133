/*
 * Builds BottomTabAction.Data from an action's JSON parameters, reading the target tab and a
 * "from_id" channel id that is stored as a backup. A null parameter object yields an untouched
 * Data.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.ui.newslist.newstructure.card.helper.template.BottomTabAction;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;

import org.json.JSONObject;

public class BottomTabTemplateParser implements IActionDataParser<BottomTabAction.Data> {
    private JSONObject actionParams;

    public BottomTabTemplateParser(JSONObject actionParams) {
        this.actionParams = actionParams;
    }

    @Override
    public BottomTabAction.Data parse() {
        BottomTabAction.Data data = new BottomTabAction.Data();

        if (actionParams != null) {
            // optString without a fallback returns an empty string for a missing key, so in that
            // case both fields are empty rather than null.
            data.tab = actionParams.optString("tab");
            data.backupChannelFromId = actionParams.optString("from_id");
        }
        return data;
    }
}
