/*
 * Models a general system notice with text, an image, and an action to run when it is opened. The
 * action string is mapped to a NoticeActionType. A web-page action whose parameter ends in ".apk"
 * is changed into a download. The reported kind is not read from JSON; callers set it through
 * setMessageType.
 */
package com.wellatro.news.data.message;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationMessage extends  BaseMessage{
    private static final long serialVersionUID = -3459517774649790686L;
    /**
     * Stays DONOTHING until parseFromJson runs.
     */
    public @MessageActionUtils.NoticeActionType
    int action = MessageActionUtils.NoticeActionType.DONOTHING;
    public String actionParam;
    public String actionName;
    public String imageUrl;
    public String content;

    /**
     * Starts at 0, the NOTIFICATION value. It is changed only through setMessageType and is
     * separate from the inherited type field.
     */
    private int messageType = 0;


    @Override
    public boolean equals(Object obj) {
        // Two notices are equal when both content and id match. No other field is compared.
        if(obj instanceof NotificationMessage)
        {
            NotificationMessage result = (NotificationMessage)obj;
            return this.content.equals(result.content)&&this.id.equals(result.id);
        }
        else
            return false;
    }

    @Override
    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    @Override
    public void parseFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        super.parseFromJson(json);
        action = MessageActionUtils.parseActionType(json.optString("action"));
        actionName = json.optString("actionName");
        content = json.optString("content");
        actionParam = json.optString("actionParam");
        // This retargets the action. For example, action "url" with actionParam "x.apk" gives
        // OPENWEBVIEW, which becomes DOWNLOADAPK (4). The same action with an empty param, or with
        // "x.html", stays OPENWEBVIEW.
        if (action == MessageActionUtils.NoticeActionType.OPENWEBVIEW && !TextUtils.isEmpty(actionParam)) {
            if (actionParam.endsWith(".apk")) {
                action = MessageActionUtils.NoticeActionType.DOWNLOADAPK;
            }
        }
        // Takes the first non-empty entry. If none is found, imageUrl stays null.
        JSONArray array = json.optJSONArray("image_urls");
        if (array != null) {
            int size = array.length();
            for (int i = 0; i < size; i ++) {
                String item = array.optString(i);
                if (!TextUtils.isEmpty(item)) {
                    imageUrl = item;
                    break;
                }
            }
        }
    }
}
