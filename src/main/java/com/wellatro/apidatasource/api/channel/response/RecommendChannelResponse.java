/*
 * Turns a recommended-channel JSON object into a new response object. The response holds a display
 * separator, a step length, the channels that pass validation and an optional list of theme infos.
 * Scalars and channels are read with org.json opt getters, so absent keys fall back to defaults
 * instead of throwing. Only the themes array is handed to Gson.
 */
package com.wellatro.apidatasource.api.channel.response;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.ThemeInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseModel;

@Keep
public class RecommendChannelResponse extends BaseModel {
    public List<Channel> channels;
    public List<ThemeInfo> themeInfos;
    public String separator;
    public int step_length;

    /**
     * Gives the same result as parseFromJson and neither reads nor changes this instance.
     */
    public RecommendChannelResponse parseFromJson_2(JSONObject jsonObject) {
        return parseFromJson(jsonObject);
    }

    /**
     * Builds and returns a new object rather than filling this one; jsonObject must be non-null,
     * because calling its opt methods on null throws NullPointerException.
     */
    public RecommendChannelResponse parseFromJson(JSONObject jsonObject) {
        RecommendChannelResponse recommendChannelResponse = new RecommendChannelResponse();
        recommendChannelResponse.separator = jsonObject.optString("separator", " | ");
        recommendChannelResponse.step_length = jsonObject.optInt("step_length", 1);

        recommendChannelResponse.channels = new ArrayList<Channel>();
        JSONArray channels = jsonObject.optJSONArray("channels");
        // optJSONArray returns null when "channels" is absent, so a response without that key
        // leaves the list empty.
        for (int i = 0; channels != null && i < channels.length(); i++) {
            Channel ch = Channel.fromJSON(channels.optJSONObject(i));
            // Channels rejected by Channel.isChannelValid are dropped, so the list can be shorter
            // than the array.
            if (Channel.isChannelValid(ch)) {
                recommendChannelResponse.channels.add(ch);
            }
        }
        recommendChannelResponse.themeInfos = new ArrayList<>();
        JSONArray themes = jsonObject.optJSONArray("themes");
        // The list starts empty and is replaced only for a non-empty array; the anonymous
        // TypeToken subclass keeps the List<ThemeInfo> element type for Gson.
        if (themes != null && themes.length() > 0) {
            recommendChannelResponse.themeInfos = new Gson()
                    .fromJson(themes.toString(), new TypeToken<List<ThemeInfo>>() {
                    }.getType());
        }
        return recommendChannelResponse;
    }
}
