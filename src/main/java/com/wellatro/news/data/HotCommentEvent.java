/*
 * Gson-mapped model for a hot-comment prompt that holds a list path and the prompt text, with
 * value equality over both fields. fromJSON fills the same two fields from an org.json object
 * using the key names given in the @SerializedName annotations.
 */
package com.wellatro.news.data;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.BaseModel;

@Keep
public class HotCommentEvent extends BaseModel implements Serializable, Cloneable {
    private static final long serialVersionUID = 6L;

    /**
     * Shared instance with both fields null. Because equality compares fields, any event whose two
     * fields are null equals NONE.
     */
    public static final HotCommentEvent NONE = new HotCommentEvent();

    @SerializedName("hot_comment_list_path")
    public String clickUrl;
    
    @SerializedName("comment_prompt")
    public String commentPrompt;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HotCommentEvent event = (HotCommentEvent) o;
        return Objects.equals(clickUrl, event.clickUrl) &&
                Objects.equals(commentPrompt, event.commentPrompt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(clickUrl, commentPrompt);
    }

    @Override
    public String toString() {
        return "HotCommentEvent{" +
                "clickUrl='" + clickUrl + '\'' +
                ", commentPrompt='" + commentPrompt + '\'' +
                '}';
    }

    /**
     * Overwrites both fields of the given model and returns it. Missing keys become "" rather than
     * null, so an event parsed from {} does not equal NONE.
     */
    public static HotCommentEvent fromJSON(HotCommentEvent model, JSONObject json) {
        model.clickUrl = json.optString("hot_comment_list_path");
        model.commentPrompt = json.optString("comment_prompt");
        return model;
    }

    /**
     * A null input returns null rather than an empty event.
     */
    @Nullable
    public static HotCommentEvent fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        return fromJSON(new HotCommentEvent(), json);
    }
}
