/*
 * Turns a task-center action's JSON parameters and its source card into a TaskCenterAction.Data.
 * parse() takes the url from the JSON and the impression id and log metadata from the card, and it
 * skips either source when it is null.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TaskCenterAction;

import org.json.JSONObject;

public class TaskCenterTemplateParser implements IActionDataParser<TaskCenterAction.Data> {
    private JSONObject actionParams;
    private Card card;

    public TaskCenterTemplateParser(JSONObject actionParams, Card card) {
        this.actionParams = actionParams;
        this.card = card;
    }

    @Override
    public TaskCenterAction.Data parse() {
        TaskCenterAction.Data data = new TaskCenterAction.Data();
        if (actionParams != null) {
            // optString returns an empty string, not null, when "url" is missing, so a present
            // params object always yields a non-null url.
            data.url = actionParams.optString("url");
        }
        if (card != null) {
            data.impId = card.impId;
            data.logMeta = card.log_meta;
        }
        return data;
    }
}
