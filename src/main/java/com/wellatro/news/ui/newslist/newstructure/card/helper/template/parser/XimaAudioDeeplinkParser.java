/*
 * Builds a XimaAudioAction.Data for a deeplink. The album, track, order number and paid and
 * play-in-album flags come from the JSON. The doc id is the one passed to the constructor, not a
 * JSON field.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.XimaAudioAction;

import org.json.JSONObject;

public class XimaAudioDeeplinkParser implements IActionDataParser<XimaAudioAction.Data> {
    private JSONObject actionParams;
    private String docId;

    public XimaAudioDeeplinkParser(String docId, JSONObject actionParams) {
        this.actionParams = actionParams;
        this.docId = docId;
    }

    @Override
    public XimaAudioAction.Data parse() {
        XimaAudioAction.Data data = new XimaAudioAction.Data();
        if (actionParams != null) {
            // Missing or non-numeric album and track ids become 0.
            data.albumId = actionParams.optLong("albumid", 0);
            data.trackId = actionParams.optLong("trackid", 0);
            // This assignment sits inside the null check, so null actionParams leaves docId unset
            // even when a docId was passed in.
            data.docId = docId;
            data.orderNum = actionParams.optInt("orderNo");
            data.isPaid = actionParams.optBoolean("isPaid");
            data.playInAlbum = actionParams.optBoolean("play_in_album");
        }
        return data;
    }
}
