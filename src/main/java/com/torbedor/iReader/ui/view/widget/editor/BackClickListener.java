/*
 * Stores editor drafts as fastjson strings in a private SharedPreferences file, with one entry per
 * caller and cache key. readCache returns null for a missing or unparsable entry, and saves and
 * deletes are applied asynchronously.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.view.widget.editor.bean.ParserResultInfo;

/**
 * The editor's drafts: the text being written, kept per editor type (caller) and key until it is
 * sent, so a closed editor shows it again.
 */
public class BackClickListener {

    public static final String PREF_NAME = "zyeditor_drafts";

    public static SharedPreferences prefs() {
        return APP.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String keyOf(int caller, String cacheKey) {
        // Joins both parts with an underscore: caller 3 and key "book12" give "3_book12".
        return caller + "_" + cacheKey;
    }

    public static ParserResultInfo readCache(int caller, String cacheKey) {
        String json = prefs().getString(keyOf(caller, cacheKey), null);
        if (json == null) {
            return null;
        }
        try {
            return JSON.parseObject(json, ParserResultInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveCache(int caller, String cacheKey, ParserResultInfo info) {
        prefs().edit().putString(keyOf(caller, cacheKey), JSON.toJSONString(info)).apply();
    }

    public static void deleteCache(int caller, String cacheKey) {
        prefs().edit().remove(keyOf(caller, cacheKey)).apply();
    }
}
