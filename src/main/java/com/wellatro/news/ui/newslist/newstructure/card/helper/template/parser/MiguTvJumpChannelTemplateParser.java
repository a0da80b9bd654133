/*
 * Reads a jump-to-channel action's open type, category id and open value from its JSON parameters
 * into MiguTvJumpChannelAction.Data. With null parameters, an untouched Data is returned.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.MiguTvJumpChannelAction;

import org.json.JSONObject;

public class MiguTvJumpChannelTemplateParser implements IActionDataParser<MiguTvJumpChannelAction.Data> {
    private JSONObject actionParams;

    public MiguTvJumpChannelTemplateParser(JSONObject actionParams) {
        this.actionParams = actionParams;
    }

    @Override
    public MiguTvJumpChannelAction.Data parse() {
        MiguTvJumpChannelAction.Data data = new MiguTvJumpChannelAction.Data();

        if (actionParams != null) {
            // open_type is read as an integer: a missing or non-numeric value gives 0, and a
            // numeric string such as "2" reads as 2.
            data.openType = actionParams.optInt("open_type");
            data.categoryId = actionParams.optString("category_id");
            data.openValue = actionParams.optString("open_value");
        }

        return data;
    }
}
