/*
 * Holds a discussion topic's id, name, summary, image, content count and flag, read from JSON.
 * Equality and hash code both cover the id, name, summary and image, and leave out the two
 * counters.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * talk info
 */
@Keep
public class TalkInfo implements Serializable {
    public int talkId;
    public String name;
    public String summary;
    public String image;
    public int contentNum;
    public int contentFlag;

    /**
     * Returns null for null input. Missing strings become "" and missing ints become 0.
     */
    public static TalkInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        TalkInfo talkInfo = new TalkInfo();

        // A zero or absent "talk_id" falls back to "id". For example, {"id": 42} gives talkId 42,
        // and when neither key is present the id stays 0.
        int id = jsonObject.optInt("talk_id");
        if (id == 0) {
            id = jsonObject.optInt("id");
        }
        talkInfo.talkId = id;
        talkInfo.name = jsonObject.optString("name");
        talkInfo.summary = jsonObject.optString("summary");
        talkInfo.image = jsonObject.optString("image");
        talkInfo.contentNum = jsonObject.optInt("content_num", 0);
        // contentFlag is read from the "country_flag" key.
        talkInfo.contentFlag = jsonObject.optInt("country_flag", 0);
        return talkInfo;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so topics that differ only in contentNum or
     * contentFlag compare equal.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TalkInfo)) {
            return false;
        }
        TalkInfo talkInfo = (TalkInfo) object;
        return this.talkId == talkInfo.talkId
                && TextUtils.equals(this.name, talkInfo.name)
                && TextUtils.equals(this.summary, talkInfo.summary)
                && TextUtils.equals(this.image, talkInfo.image);
    }

    @Override
    public int hashCode() {
        int result = talkId;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (summary != null ? summary.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        return result;
    }

}
