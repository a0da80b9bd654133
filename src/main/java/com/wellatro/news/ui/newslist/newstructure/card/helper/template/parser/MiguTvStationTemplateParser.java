/*
 * Reads a station action's action type, TV type and open value from its JSON parameters into
 * MiguTvStationAction.Data, each as a string. Null parameters return an untouched Data.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.MiguTvStationAction;

import org.json.JSONObject;

public class MiguTvStationTemplateParser implements IActionDataParser<MiguTvStationAction.Data> {
    private JSONObject actionParams;

    public MiguTvStationTemplateParser(JSONObject actionParams) {
        this.actionParams = actionParams;
    }

    @Override
    public MiguTvStationAction.Data parse() {
        MiguTvStationAction.Data data = new MiguTvStationAction.Data();

        if (actionParams != null) {
            // Unlike open_type in the jump-channel parser, these types are kept as strings, and
            // missing keys become "".
            data.actionType = actionParams.optString("action_type");
            data.tvType = actionParams.optString("tv_type");
            data.openValue = actionParams.optString("open_value");
        }

        return data;
    }
}
