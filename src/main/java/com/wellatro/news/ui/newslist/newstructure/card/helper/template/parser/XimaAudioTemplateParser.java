/*
 * Reads an audio template's JSON parameters into a XimaAudioAction.Data. Unlike the deeplink
 * parser, it takes the doc id from the JSON "docid" key and also reads the transit and auto-play
 * flags. Null parameters return a Data with default fields.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.XimaAudioAction;

import org.json.JSONObject;

public class XimaAudioTemplateParser implements IActionDataParser<XimaAudioAction.Data> {
    private JSONObject actionParams;

    public XimaAudioTemplateParser(JSONObject actionParams) {
        this.actionParams = actionParams;
    }

    @Override
    public XimaAudioAction.Data parse() {
        XimaAudioAction.Data data = new XimaAudioAction.Data();
        if (actionParams != null) {
            // Ids read as long with 0 as the fallback. An album id of 0 therefore means the key
            // was absent or unreadable.
            data.albumId = actionParams.optLong("albumid", 0);
            data.trackId = actionParams.optLong("trackid", 0);
            data.docId = actionParams.optString("docid");
            data.orderNum = actionParams.optInt("orderNo");
            data.isPaid = actionParams.optBoolean("isPaid");
            data.isTransit = actionParams.optBoolean("is_transit");
            data.autoPlay = actionParams.optBoolean("auto_play");
            data.playInAlbum = actionParams.optBoolean("play_in_album");
        }
        return data;
    }
}
