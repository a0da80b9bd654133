/*
 * Reads a daily-theme action: the theme id comes straight from the parameters. An optional nested
 * "header" object is converted with Gson into a DailyThemeInfoBean and attached to the result.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.DailyThemeAction;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;

import org.json.JSONObject;

public class DailyThemeTemplateParser implements IActionDataParser<DailyThemeAction.Data> {
    private JSONObject actionParams;

    public DailyThemeTemplateParser(JSONObject actionParams) {
        this.actionParams = actionParams;
    }

    @Override
    public DailyThemeAction.Data parse() {
        DailyThemeAction.Data data = new DailyThemeAction.Data();

        if (actionParams != null) {
            data.dailyThemeId = actionParams.optString("daily_theme_id");
            // optJSONObject returns null when "header" is absent or is not an object, which leaves
            // dailyThemeInfo unset.
            JSONObject header = actionParams.optJSONObject("header");
            if (header != null) {
                Gson gson = new Gson();
                // The header is serialized back to text and then bound to the bean by Gson. If a
                // value's JSON type does not fit the bean's field, fromJson throws, and parse does
                // not catch it.
                data.dailyThemeInfo = gson.fromJson(header.toString(), new TypeToken<DailyThemeInfoBean>() {
                }.getType());
            }
        }

        return data;
    }
}
