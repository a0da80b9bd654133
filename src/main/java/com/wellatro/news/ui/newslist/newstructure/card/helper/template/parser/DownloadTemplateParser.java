/*
 * Copies a download action's "url" and "install" flag from its JSON parameters into
 * DownloadAction.Data. A null parameter object leaves both fields at Data's defaults.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.ui.newslist.newstructure.card.helper.template.DownloadAction;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;

import org.json.JSONObject;

public class DownloadTemplateParser implements IActionDataParser<DownloadAction.Data> {
    private JSONObject actionParams;

    public DownloadTemplateParser(JSONObject actionParams) {
        this.actionParams = actionParams;
    }

    @Override
    public DownloadAction.Data parse() {
        DownloadAction.Data data = new DownloadAction.Data();

        if (actionParams != null) {
            data.url = actionParams.optString("url");
            // install is false when the key is missing or its value cannot be read as a boolean.
            data.install = actionParams.optBoolean("install");
        }

        return data;
    }
}
