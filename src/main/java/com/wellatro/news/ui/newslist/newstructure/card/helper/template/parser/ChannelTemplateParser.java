/*
 * Maps a channel action's JSON parameters onto ChannelAction.Data: the channel id and name, group
 * id, document id and two flags. Each call to parse reads the object once and returns a new Data.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.ui.newslist.newstructure.card.helper.template.ChannelAction;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;

import org.json.JSONObject;

public class ChannelTemplateParser implements IActionDataParser<ChannelAction.Data> {
    private JSONObject actionParams;

    public ChannelTemplateParser(JSONObject actionParams) {
        this.actionParams = actionParams;
    }

    @Override
    public ChannelAction.Data parse() {
        ChannelAction.Data data = new ChannelAction.Data();

        if (actionParams != null) {
            data.fromId = actionParams.optString("from_id");
            data.name = actionParams.optString("channel_name");
            // Both flags read false when the key is missing or its value cannot be read as a
            // boolean. optBoolean also accepts the strings "true" and "false".
            data.create = actionParams.optBoolean("create", false);
            data.group_fromId = actionParams.optString("group_from_id");
            data.doc_id = actionParams.optString("doc_id");
            data.force_to_home = actionParams.optBoolean("force_to_home");
        }
        return data;
    }
}
