/*
 * Models a favorite saved from a text selection (type HUACI). Parsing reuses the shared Favorite
 * field parsing, then replaces the doc id and title with this entry's own keys and keeps
 * "extra_info" as raw JSON text. getStartPosArrayString later reads the "startContainer" array
 * back out of that text.
 */
package com.wellatro.news.favorite.content;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonHelper;

public class ContextMenuFavorite extends Favorite {

    private static final long serialVersionUID = -968742778553893382L;
    public String mExtraInfo;

    public ContextMenuFavorite() {
        mType = FavoriteType.HUACI;
    }

    public static ContextMenuFavorite fromJson(JSONObject data) {
        ContextMenuFavorite favorite = new ContextMenuFavorite();
        // commonParse must run first, because the next lines overwrite the docid and title it sets
        // with source_docid and text.
        commonParse(favorite, data);

        // doc id
        favorite.mSourceDocId = JsonHelper.getString(data, "source_docid");
        // text
        favorite.mTitle = JsonHelper.getString(data, "text");
        // extra info, 是一段json字符串，含有开始节点信息
        favorite.mExtraInfo = JsonHelper.getString(data, "extra_info");

        // Validation runs after the overrides, so it checks source_docid and text rather than
        // docid and title; an empty extra_info also rejects the entry.
        if (!Favorite.commonCheckIsGood(favorite)) {
            return null;
        }
        if (TextUtils.isEmpty(favorite.mExtraInfo)) {
            return null;
        }

        return favorite;
    }

    public String getStartPosArrayString() {
        String result = null;
        try {
            // Malformed extra_info or a missing or non-array "startContainer" throws
            // JSONException, which is swallowed, so the method returns null.
            JSONObject data = new JSONObject(mExtraInfo);
            JSONArray jsonArray = data.getJSONArray("startContainer");
            result = jsonArray.toString();
        } catch (JSONException e) {
            // ignore
        }
        return result;
    }
}
