/*
 * Reads a rank-list action's type, rank type and numeric list id from its JSON parameters into
 * RankListAction.Data. Null parameters return an untouched Data.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.RankListAction;

import org.json.JSONObject;

public class RankListTemplateParser implements IActionDataParser<RankListAction.Data> {
    private JSONObject actionParams;

    public RankListTemplateParser(JSONObject actionParams) {
        this.actionParams = actionParams;
    }

    @Override
    public RankListAction.Data parse() {
        RankListAction.Data data = new RankListAction.Data();

        if (actionParams != null) {
            data.type = actionParams.optString("type", "");
            data.rankType = actionParams.optString("rank_type");
            // The list id falls back to 0 when it is missing or not numeric, and a string such as
            // "12" is coerced to 12.
            data.rankListId = actionParams.optInt("rank_list_id", 0);
        }

        return data;
    }
}
