/*
 * Defines the shared base for the message models: integer kind codes, common sender and metadata
 * fields, and a step that fills those fields from a server JSON object. Each subclass in this
 * package overrides parseFromJson, calls this version first and then reads its own keys. It
 * reports its kind through getMessageType. Instances are Serializable.
 */
package com.wellatro.news.data.message;

import androidx.annotation.IntDef;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class BaseMessage implements Serializable {
    /**
     * Only five of the kind codes below are listed in this IntDef, and the type field is checked
     * against that set.
     */
    @IntDef({NOTIFICATION, REPLY_COMMENT, FAVORITE_COMMENT, COMMENT, FANS})
    public @interface MSG_TYPE {}
    public static final int FANS = 13;
    public static final int NOTIFICATION = 0;
    public static final int REPLY_COMMENT = 1;
    public static final int FAVORITE_COMMENT = 2;
    public static final int COMMENT = 7;
    public static final int FAVORITE_COMMENT_TOPIC = 8;
    public static final int REPLY_COMMENT_TOPIC = 9;
    public static final int VIOLATION_WARNING=10;
    public static final int FAVOURITE_CONTENT=11;
    public static final int SHARE_NOTICE = 21;
    public static final int DELETE_COMMENT = 22;//针对用户文章评论或者回复进行删除或折叠时，通知用

    public static final int NESTED_FAVORITE = 80;
    public static final int NESTED_FANS = 90;

    public static final int NESTED_FAVORITE_UGC = 110;



    private static final long serialVersionUID =1;

    public  String id;
    public  @MSG_TYPE
    int type;
    public String nickName;
    public String profile;
    public String date;
    public String utk;
    public String userId;


    /**
     * Missing keys do not throw: optString yields an empty string and optInt yields 0, so a
     * payload with no "type" ends up with type equal to NOTIFICATION. A null json throws here,
     * which is why the subclasses check for null before calling super.
     */
    public void parseFromJson(JSONObject json) {
        id =  json.optString("msgid");
        userId = json.optString("userid");
        nickName = json.optString("nickname");
        profile = json.optString("profile");
        date = json.optString("date");
        utk = json.optString("utk");
        type = json.optInt("type");
    }

    /**
     * This kind is fixed by each subclass, or stored by it, and is kept apart from the type field
     * parsed from JSON.
     */
    public abstract int getMessageType();
}
