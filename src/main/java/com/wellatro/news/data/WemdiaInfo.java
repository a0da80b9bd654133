/*
 * Wraps a we-media channel parsed from one JSON object, along with display and source details read
 * from the same object.
 */
package com.wellatro.news.data;

import java.io.Serializable;

import org.json.JSONObject;

public class WemdiaInfo implements Serializable {
    public String mediaDomain;
    public boolean showBookButton;
    public String authentication;
    public Channel weMediaChannel;
    public String sourceType;

    public static WemdiaInfo fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        WemdiaInfo wemdiaInfo = new WemdiaInfo();
        wemdiaInfo.weMediaChannel = Channel.fromJSON(jsonObject);
        // media_domain is copied into both the channel's category and mediaDomain.
        wemdiaInfo.weMediaChannel.category = jsonObject.optString("media_domain");
        wemdiaInfo.mediaDomain = jsonObject.optString("media_domain");
        wemdiaInfo.sourceType = jsonObject.optString("source_type");
        // Only a display_flag of exactly 1 shows the book button; a missing flag defaults to 0.
        wemdiaInfo.showBookButton = jsonObject.optInt("display_flag", 0) == 1;
        wemdiaInfo.authentication = jsonObject.optString("authentication");
        return wemdiaInfo;
    }
}
