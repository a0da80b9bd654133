/*
 * Reads a profile action's profile id and tab from its JSON parameters into ProfileAction.Data.
 * Missing keys become empty strings, and null parameters return a Data with neither field set.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.ProfileAction;

import org.json.JSONObject;

public class ProfileTemplateParser implements IActionDataParser<ProfileAction.Data> {
    private JSONObject actionParams;

    public ProfileTemplateParser(JSONObject actionParams) {
        this.actionParams = actionParams;
    }

    @Override
    public ProfileAction.Data parse() {
        ProfileAction.Data data = new ProfileAction.Data();

        if (actionParams != null) {
            data.profileId = actionParams.optString("profile_id");
            data.tab = actionParams.optString("tab");
        }

        return data;
    }
}
