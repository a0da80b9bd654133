/*
 * Maps a video action's JSON parameters onto a VideoAction.Data. It reads the doc id, media type,
 * SDK provider, display and finish modes, and the transit and comment flags. Null parameters leave
 * every field at its Data default.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.VideoAction;

import org.json.JSONObject;

public class VideoTemplateParser implements IActionDataParser<VideoAction.Data> {
    private JSONObject actionParams;

    public VideoTemplateParser(JSONObject actionParams) {
        this.actionParams = actionParams;
    }

    @Override
    public VideoAction.Data parse() {
        VideoAction.Data data = new VideoAction.Data();
        if (actionParams != null) {
            // The explicit "" default gives the same result as plain optString for a missing key.
            // Either way a present params object never produces a null string here.
            data.docId = actionParams.optString("docid", "");
            data.mType = actionParams.optInt("mtype");
            data.sdkProvider = actionParams.optString("sdk_provider", "");
            data.displayMode = actionParams.optString("display_mode", "");
            data.finishMode = actionParams.optString("finish_play");
            // optBoolean yields false when the key is missing or the value is not a boolean.
            data.isTransit = actionParams.optBoolean("is_transit");
            data.isComment = actionParams.optBoolean("is_comment");
        }
        return data;
    }
}
