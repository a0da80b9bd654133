/*
 * Copies the "settingPage" value from a system action's JSON parameters into SystemAction.Data. A
 * missing key gives an empty string, and null parameters leave the field at its default.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.SystemAction;

import org.json.JSONObject;

public class SystemTemplateParser implements IActionDataParser<SystemAction.Data> {
    private JSONObject actionParams;

    public SystemTemplateParser(JSONObject actionParams) {
        this.actionParams = actionParams;
    }

    @Override
    public SystemAction.Data parse() {
        SystemAction.Data data = new SystemAction.Data();

        if (actionParams != null) {
            data.settingPage = actionParams.optString("settingPage", "");
        }

        return data;
    }
}
