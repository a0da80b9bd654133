/*
 * Models one feedback chat message, filled either by Gson through the SerializedName keys or by
 * parseFromJson, which reads the keys named by the COLUMN constants. The integer type is tested
 * against fixed values by isSentMessage and isImageMessage. equals and hashCode identify a message
 * by its message id alone. parseFromJson does not read agent, address, appid or manual; only Gson
 * fills those.
 */
package com.wellatro.news.data;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

import unnamed.BaseModel;

/**
 * 反馈聊天的数据模型：包括用户自身发送的、服务端返回的、平台主动推送的
 * <p/>
 * 根据type区分具体消息类型的数据
 */
@Keep
public class FeedbackMessage extends BaseModel implements Serializable {

    private static final long serialVersionUID = 5587250051593871590L;

    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_UID = "userid";
    public static final String COLUMN_PROFILE = "profile";
    public static final String COLUMN_NICKNAME = "nickname";
    public static final String COLUMN_IMAGE = "image";
    public static final String COLUMN_TEXT = "text";
    public static final String COLUMN_MESSAGE_ID = "msgid";
    public static final String COLUMN_TYPE = "type";

    @SerializedName("type")
    public int mType;

    @SerializedName("date")
    public String mDate;

    @SerializedName("userid")
    public String mUserId;

    @SerializedName("profile")
    public String mProfile;

    @SerializedName("nickname")
    public String mNickname;

    @SerializedName("image")
    public String mImage;

    @SerializedName("text")
    public String mText;

    @SerializedName("msgid")
    public String mMessageId;

    @SerializedName("agent")
    public String mAgent;

    @SerializedName("address")
    public String mAddress;

    @SerializedName("appid")
    public String mAppId;

    @SerializedName("manual")
    public List<String> mManuals;

    @Nullable
    public static FeedbackMessage parseFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        FeedbackMessage tempMessage = new FeedbackMessage();
        // optInt gives 0 for a missing "type", which isSentMessage then counts as sent.
        tempMessage.mType = jsonObject.optInt(COLUMN_TYPE);
        tempMessage.mDate = jsonObject.optString(COLUMN_DATE);
        tempMessage.mUserId = jsonObject.optString(COLUMN_UID);
        tempMessage.mProfile = jsonObject.optString(COLUMN_PROFILE);
        tempMessage.mNickname = jsonObject.optString(COLUMN_NICKNAME);
        tempMessage.mImage = jsonObject.optString(COLUMN_IMAGE);
        tempMessage.mText = jsonObject.optString(COLUMN_TEXT);
        tempMessage.mMessageId = jsonObject.optString(COLUMN_MESSAGE_ID);
        return tempMessage;
    }

    public boolean isSentMessage() {
        // Type 1 is both sent and an image, 0 is sent only, 3 is an image only, and 2 is neither.
        return mType == 0 || mType == 1;
    }

    public boolean isImageMessage() {
        return mType == 1 || mType == 3;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof FeedbackMessage)) return false;

        FeedbackMessage message = (FeedbackMessage) o;
        // Null-safe, so two messages with null ids are equal and both hash to 0; a set keeps only
        // one of them.
        return TextUtils.equals(message.mMessageId, this.mMessageId);
    }

    @Override
    public int hashCode() {
        return mMessageId == null ? 0 : mMessageId.hashCode();
    }
}
