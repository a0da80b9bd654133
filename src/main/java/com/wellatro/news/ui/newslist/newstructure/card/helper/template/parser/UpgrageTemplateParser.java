/*
 * Reads an upgrade action's JSON parameters into an UpgrageAction.Data holding the target url and
 * version code. It uses no card, and null parameters yield an empty Data.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.UpgrageAction;

import org.json.JSONObject;

public class UpgrageTemplateParser implements IActionDataParser<UpgrageAction.Data> {
    private JSONObject actionParams;

    public UpgrageTemplateParser(JSONObject actionParams) {
        this.actionParams = actionParams;
    }

    @Override
    public UpgrageAction.Data parse() {
        UpgrageAction.Data data = new UpgrageAction.Data();
        if (actionParams != null) {
            data.url = actionParams.optString("url");
            // A missing or non-numeric "version" becomes 0.
            data.versionCode = actionParams.optInt("version", 0);
        }
        return data;
    }
}
