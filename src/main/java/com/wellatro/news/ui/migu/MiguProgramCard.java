/*
 * Parses one program entry of a TV schedule into a MiguProgramCard: title, start and end times,
 * channel id, URL and action type come from top-level keys, and the channel name from the nested
 * "tv_channel_info" object. createFrom passes the JSON to the private parser, which returns a new
 * card rather than filling the receiver.
 */
package com.wellatro.news.ui.migu;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

/**
 * Description: 咪咕电视节目单的card
 *
 */
@CardFactory(category = "Core", contentType = "tv_live")
public class MiguProgramCard extends ContentCard {


    public long startTime;
    public long endTime;
    public String url;
    public String channelName;
    public String tvChannelId;

    /**
     * Holds the raw "actionType" string; MiguProgramActionType names the two values "native" and
     * "h5", but the parser copies whatever the JSON gives.
     */
    public String actionType;

    public MiguProgramCard() {
        super();
    }


    private Card parentCard(JSONObject jsonObject) {
        MiguProgramCard parentCard = new MiguProgramCard();
        Card.fromJson(parentCard, jsonObject);
        if (jsonObject == null) {
            return parentCard;
        }
        parentCard.title = jsonObject.optString("title");
        // optLong gives 0 when a time key is missing.
        parentCard.startTime = jsonObject.optLong("start_date");
        parentCard.endTime = jsonObject.optLong("end_date");
        parentCard.tvChannelId = jsonObject.optString("tv_channel_id");
        parentCard.url = jsonObject.optString("url");
        parentCard.actionType = jsonObject.optString("actionType");
        JSONObject jsonObjectChannelInfo = jsonObject.optJSONObject("tv_channel_info");
        // Without "tv_channel_info" the channelName stays null, unlike the other strings, which
        // default to empty.
        if (jsonObjectChannelInfo != null) {
            parentCard.channelName = jsonObjectChannelInfo.optString("name");
        }

        return parentCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {

        return parentCard(jsonObject);
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            MiguProgramActionType.NATIVE,
            MiguProgramActionType.H5
    })

    public @interface MiguProgramActionType {
        /**
         * 跳转native
         */
        String NATIVE = "native";

        /**
         * 跳转h5
         */
        String H5 = "h5";
    }
}
