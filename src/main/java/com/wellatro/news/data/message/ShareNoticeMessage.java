/*
 * Models a share notice with text, an image, and an action string with its parameter. Whether the
 * content is a video is worked out from the action string rather than from a content-type key.
 */
package com.wellatro.news.data.message;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareNoticeMessage extends BaseMessage{
    public String mContent;
    public boolean mIsVideo;
    public String mAction;
    public String mActionParam;
    public String mImageUrl;

    @Override
    public void parseFromJson(JSONObject json) {
        // Unlike the other models, this override has no null check before the base parse.
        super.parseFromJson(json);
        mContent = json.optString("content");
        mAction = json.optString("action");
        // True only for the exact action "video". mAction keeps the raw string and is not mapped
        // to a NoticeActionType.
        mIsVideo = TextUtils.equals(mAction, "video");

        // Keeps the first non-empty image entry. If none is found, mImageUrl stays null.
        JSONArray array = json.optJSONArray("image_urls");
        if (array != null) {
            int size = array.length();
            for (int i = 0; i < size; i ++) {
                String item = array.optString(i);
                if (!TextUtils.isEmpty(item)) {
                    mImageUrl = item;
                    break;
                }
            }
        }

        mActionParam = json.optString("actionParam");
    }

    @Override
    public int getMessageType() {
        return SHARE_NOTICE;
    }
}
