/*
 * Turns an action's JSON parameters into AppAction.Data by copying the "scheme" string into its
 * url field. The parameters are held from construction until parse is called.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.ui.newslist.newstructure.card.helper.template.AppAction;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;

import org.json.JSONObject;

public class AppTemplateParser implements IActionDataParser<AppAction.Data> {
    private JSONObject actionParams;

    public AppTemplateParser(JSONObject actionParams) {
        this.actionParams = actionParams;
    }

    @Override
    public AppAction.Data parse() {
        AppAction.Data data = new AppAction.Data();

        if (actionParams != null) {
            // A missing "scheme" key yields the empty string, so url is set to a string whenever
            // parameters exist.
            data.url = actionParams.optString("scheme", "");
        }

        return data;
    }
}
