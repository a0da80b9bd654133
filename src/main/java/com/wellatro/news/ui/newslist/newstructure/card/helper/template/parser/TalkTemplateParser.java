/*
 * Reads a talk action's numeric talk id and its ctype from its JSON parameters into
 * TalkAction.Data.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TalkAction;

import org.json.JSONObject;

public class TalkTemplateParser implements IActionDataParser<TalkAction.Data> {
    private JSONObject actionParams;

    public TalkTemplateParser(JSONObject actionParams) {
        this.actionParams = actionParams;
    }

    @Override
    public TalkAction.Data parse() {
        TalkAction.Data data = new TalkAction.Data();

        if (actionParams != null) {
            try {
                // The id is read as text and then parsed, so "15" gives 15. A missing key gives
                // "", and anything that is not an integer throws; the exception is caught, talkId
                // stays at Data's default, and ctype is still read.
                data.talkId = Integer.parseInt(actionParams.optString("talk_id", ""));
            } catch (NumberFormatException e) {
            }
            data.cType = actionParams.optString("ctype");
        }

        return data;
    }
}
