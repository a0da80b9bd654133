/*
 * Builds NormalDocAction.Data for opening a regular document. The action parameters give ids, type
 * codes, a third-party URL and several flags, and the Card gives the impression, log and page ids
 * and the channel id. The channel id is written twice, first from the parameters and then from the
 * Card, so the Card's value wins whenever a Card is present.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.IActionDataParser;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.NormalDocAction;

import org.json.JSONObject;

public class NormalDocTemplateParser implements IActionDataParser<NormalDocAction.Data> {
    private JSONObject actionParams;
    private Card card;

    public NormalDocTemplateParser(JSONObject actionParams, Card card) {
        this.actionParams = actionParams;
        this.card = card;
    }

    @Override
    public NormalDocAction.Data parse() {
        NormalDocAction.Data data = new NormalDocAction.Data();

        if (actionParams != null) {
            data.docId = actionParams.optString("docid");
            data.cType = actionParams.optString("ctype");
            data.mType = actionParams.optInt("mtype");
            data.isGov = actionParams.optBoolean("is_gov");
            data.url = actionParams.optString("third_url");
            data.isTransit = actionParams.optBoolean("is_transit");
            data.isComment = actionParams.optBoolean("is_comment");
            // A non-empty "channelFromId" survives only when there is no Card. An empty one leaves
            // the field untouched.
            String channelFromId1 = actionParams.optString("channelFromId");
            if (!TextUtils.isEmpty(channelFromId1)) {
                data.channelFromId = channelFromId1;
            }
        }

        if (card != null) {
            data.impId = card.impId;
            data.logMeta = card.log_meta;
            data.pageId = card.pageId;
            // Example: channelChildFromId "c2" with channelFromId "c1" gives "c2". An empty child
            // id falls back to "c1", even if that is empty too.
            if (!TextUtils.isEmpty(card.channelChildFromId)) { // 子频道情况
                data.channelFromId = card.channelChildFromId;
            } else {
                data.channelFromId = card.channelFromId;
            }
        }
        return data;
    }
}
