/*
 * Holds one feedback message parsed from server JSON. equals and hashCode use the message id
 * alone, so hash sets and list lookups match messages by msgid.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class Feedback implements Serializable {
    /**
     * The kind checks overlap: type 1 is both kinds, 0 is only the first, 3 is only the second,
     * and 2 is neither.
     */
    public int type;
    public boolean isKindOne(){
        return type == 0 || type == 1;
    }
    public boolean isKindTwo(){
        return type == 1 || type == 3;
    }
    /** The user's own message (type 0, kind one only), which no reply has followed yet. */
    public boolean isAwaitingReply(){
        return isKindOne() && !isKindTwo();
    }
    public String date;
    public String userId;
    public String profile;
    public String nickname;
    public String image;
    public String text;
    public String msgId;

    public static Feedback fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        final Feedback fb = new Feedback();

        // Missing keys give 0 for type and empty strings for the text fields, so two messages
        // without a msgid compare equal.
        fb.type = json.optInt("type");
        fb.date = json.optString("date");

        fb.userId = json.optString("userid");
        fb.profile = json.optString("profile");
        fb.nickname = json.optString("nickname");
        fb.image = json.optString("image");
        fb.text = json.optString("text");
        fb.msgId = json.optString("msgid");

        return fb;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if(o instanceof Feedback){
            return TextUtils.equals(((Feedback)o).msgId,msgId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return msgId == null ? 0 : msgId.hashCode();
    }
}
